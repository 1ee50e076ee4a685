// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: the chart's description text,
// drawn in the bottom right corner while enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
