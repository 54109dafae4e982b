/*
 * Lottie fill model that hands name, enable flag, fill type, color and opacity to the library base
 * class and keeps the same values in its own fields, all public but fillEnabled. toContent turns
 * it into a FillContent for a given drawable and layer.
 */
package zalsavel;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.FillContent;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * The Actual Shape Fill
 *
 */
public final class ShapeFill extends com.airbnb.lottie.model.content.ShapeFill {
    public final AnimatableColorValue color;
    public final String name;
    private final boolean fillEnabled;
    public final Path.FillType fillType;
    public final AnimatableIntegerValue opacity;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, AnimatableColorValue color, AnimatableIntegerValue opacity) {
        super(name, fillEnabled, fillType, color, opacity);
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
    }

    @Override
    public final Content toContent(LottieDrawable renderContext, BaseLayer parent) {
        // A new FillContent is built on every call, tied to renderContext and parent.
        return new FillContent(renderContext, parent, this);
    }

    @Override
    public final String toString() {
        // Prints only color and fillEnabled; name, fillType and opacity are omitted.
        return "ShapeFill{" +
                "color=" + color +
                ", fillEnabled=" + fillEnabled +
                '}';
    }
}
