// Stand-in for the MobFox SDK's native ad Text: one text asset.
package com.mobfox.sdk.nativeads;

public class Text {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
