/*
 * Lottie rectangle model that passes its name, position, size and corner radius to the library
 * base class and also keeps them in its own public final fields. Rendering goes through toContent,
 * which wraps this model in a RectangleContent for a given drawable and layer.
 */
package zalsavel;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.RectangleContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * A {@link com.airbnb.lottie.model.content.ContentModel} instance for generating a {@link RectangleContent}
 *
 */
public final class RectangleShape extends com.airbnb.lottie.model.content.RectangleShape {
    /**
     * Holds the same reference passed to the super constructor.
     */
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatablePointValue size;
    public final AnimatableFloatValue cornerRadius;
    public final String name;

    public RectangleShape(String name,
                          AnimatableValue<PointF, PointF> position,
                          AnimatablePointValue size, AnimatableFloatValue cornerRadius) {
        super(name, position, size, cornerRadius);
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final Content toContent(LottieDrawable renderContext, BaseLayer parent) {
        // Each call creates a separate RectangleContent bound to renderContext and parent.
        return new RectangleContent(renderContext, parent, this);
    }

    @Override
    public final String toString() {
        // Only position and size are printed; name and cornerRadius are left out.
        return "RectangleShape{" +
                "position=" + position +
                ", size=" + size +
                '}';
    }
}
