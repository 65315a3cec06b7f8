package com.umeng.message.entity;

/**
 * Stand-in for the Umeng push SDK's UMessage: a pushed message with the fields the app reads.
 * custom holds the app's JSON payload of a custom-action message.
 */
public class UMessage {
    public String title;
    public String text;
    public String custom;
}
