// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: a form field.
package org.apache.http;

public interface NameValuePair {
    String getName();

    String getValue();
}
