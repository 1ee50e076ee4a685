/*
 * Holds one device definition that BluetoothComm compares against discovered devices: name,
 * Bluetooth class values, transport flag and address mask for matching, plus a type code and
 * label. Fields are public and also exposed through plain getters and setters. The seven-argument
 * constructor leaves DeviceName at its default "*".
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth;

public class BluetoothDeviceDef {
    /**
     * setType in BluetoothComm accepts this default for any device name, while
     * getBluetoothDeviceDef compares names ignoring case, so there "*" only matches a device
     * actually named "*".
     */
    public String DeviceName = "*";
    public int DeviceClass;
    public int MajorDeviceClass;
    /**
     * Copied into BluetoothComm's device type by setType on a match.
     */
    public int Type;
    /**
     * Compared with BluetoothDevice.getType(), the platform's transport-type code.
     */
    public int Flag;
    public String TypeName;
    /**
     * Compared with the device's hardware address, ignoring case, in getBluetoothDeviceDef.
     */
    public String Mask;
    public String DataItems;

    public BluetoothDeviceDef(int DeviceClass, int MajorDeviceClass, int Type, String TypeName, int Flag, String Mask, String DataItems) {
        this.DeviceClass = DeviceClass;
        this.MajorDeviceClass = MajorDeviceClass;
        this.Type = Type;
        this.TypeName = TypeName;
        this.Flag = Flag;
        this.Mask = Mask;
        this.DataItems = DataItems;
    }

    public BluetoothDeviceDef(String DeviceName, int DeviceClass, int MajorDeviceClass, int Type, String TypeName, int Flag, String Mask, String DataItems) {
        this.DeviceName = DeviceName;
        this.DeviceClass = DeviceClass;
        this.MajorDeviceClass = MajorDeviceClass;
        this.Type = Type;
        this.TypeName = TypeName;
        this.Flag = Flag;
        this.Mask = Mask;
        this.DataItems = DataItems;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        this.DeviceName = deviceName;
    }

    public int getDeviceClass() {
        return DeviceClass;
    }

    public void setDeviceClass(int deviceClass) {
        this.DeviceClass = deviceClass;
    }

    public int getMajorDeviceClass() {
        return MajorDeviceClass;
    }

    public void setMajorDeviceClass(int majorDeviceClass) {
        this.MajorDeviceClass = majorDeviceClass;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        this.Flag = flag;
    }

    public String getMask() {
        return Mask;
    }

    public void setMask(String mask) {
        this.Mask = mask;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        this.TypeName = typeName;
    }

    public String getDataItems() {
        return DataItems;
    }

    public void setDataItems(String dataItems) {
        this.DataItems = dataItems;
    }
}
