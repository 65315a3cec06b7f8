package com.ixrelia.beautyapp.utils;

/**
 * Page shell for server-sent HTML fragments shown in a WebView. Callers replace "bodystring"
 * with the fragment; images are scaled down to the screen width.
 */
public class HtmlTemplate {

    public static String template = "<!DOCTYPE html>"
            + "<html><head><meta charset=\"UTF-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
            + "<style>body{margin:0;padding:0 10px;font-size:15px;line-height:1.6;color:#333;word-wrap:break-word;}"
            + "img,video{max-width:100%;height:auto;}</style>"
            + "</head><body>bodystring</body></html>";
}
