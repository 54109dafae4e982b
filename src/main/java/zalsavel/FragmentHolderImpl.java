/*
 * Implements DataBindingComponent by holding a fragment, which is checked to be non-null at
 * construction and exposed as a public final field.
 */
package zalsavel;

import android.support.v4.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentHolderImpl implements DataBindingComponent
{
    public final Fragment fragment;

    public FragmentHolderImpl(final Fragment fragment)
    {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        this.fragment = fragment;
    }
}
