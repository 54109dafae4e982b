// Stand-in for the Fyber (Inneractive) SDK's ConfigProviders: configs that offer a video section (typed Object here so the stand-in needs no app class).
package com.fyber.inneractive.sdk.config.model;

public interface ConfigProviders {
    interface VideoProvider {
        Object getVideo();
    }
}
