/*
 * Lottie group model holding a name and a list of child content models, passed to the base class
 * and kept in public fields; toContent turns it into a ContentGroup.
 */
package zalsavel;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ContentGroup;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.Arrays;
import java.util.List;

/**
 * The Shape Group
 *
 */
public final class ShapeGroup extends com.airbnb.lottie.model.content.ShapeGroup {
    public final List<ContentModel> shapes;
    public final String name;

    public ShapeGroup(String name, List<ContentModel> shapes) {
        super(name, shapes);
        this.name = name;
        // Stores the caller's list itself, so later changes to that list show in this field and in
        // toString.
        this.shapes = shapes;
    }

    @Override
    public final Content toContent(LottieDrawable renderContext, BaseLayer parent) {
        // Each call builds a new ContentGroup from this group.
        return new ContentGroup(renderContext, parent, this);
    }

    @Override
    public final String toString() {
        // Throws NullPointerException if shapes is null, since toArray is called on it.
        return "ShapeGroup{" +
                "name='" + this.name + '\'' +
                " Shapes: " + Arrays.toString(this.shapes.toArray()) +
                '}';
    }
}
