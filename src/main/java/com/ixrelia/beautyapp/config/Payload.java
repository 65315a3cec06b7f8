/*
 * Pairs an integer event code with a Bundle of data. create is a static shorthand for the
 * constructor, and neither field can be changed afterward.
 */
package com.ixrelia.beautyapp.config;

import android.os.Bundle;

public class Payload {
    private int code;
    private Bundle data;

    public Payload(int code, Bundle data) {
        this.code = code;
        this.data = data;
    }

    public static Payload create(int eventCode, Bundle data)
    {
        return new Payload(eventCode, data);
    }

    public Bundle getData()
    {
        return data;
    }

    public int getCode()
    {
        return code;
    }
}
