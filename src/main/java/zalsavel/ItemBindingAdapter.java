/*
 * Shows a list of BindableItem objects in a RecyclerView through data binding. getItemViewType
 * returns each item's layout id, and onCreateViewHolder inflates that same id, so the view type
 * doubles as the layout resource. onBindViewHolder hands the holder's binding and the shared
 * FragmentHolderImpl to the item's bind, then ties the binding to the component's fragment
 * lifecycle. A holder whose layout has a carousel RecyclerView gets snapping, a layout manager and
 * spacing once, when it is created.
 */
package zalsavel;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

import java.util.List;
import android.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ItemBindingAdapter<I extends BindableItem> extends RecyclerView.Adapter {
  private final List<I> items;
  private final FragmentHolderImpl component;

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ItemBindingAdapter.BindingViewHolder<ViewDataBinding> bindingHolder = (ItemBindingAdapter.BindingViewHolder)holder;
    Intrinsics.checkParameterIsNotNull(bindingHolder, "holder");
    BindableItem item = items.get(position);
    FragmentHolderImpl component = this.component;
    // True only for the final position: with 3 items, position 2 hides landing_overlay and
    // positions 0 and 1 show it. Layouts without that view skip this step.
    boolean isLast = (position == this.getItemCount() + -1);
    Intrinsics.checkParameterIsNotNull(item, "item");
    Intrinsics.checkParameterIsNotNull(component, "component");
    View f = bindingHolder.itemView.findViewById(R.id.landing_overlay);
    if(f != null) {
      f.setVisibility(isLast?View.GONE:View.VISIBLE);
    }

    item.bind(bindingHolder.binding, component);
    // The cast assumes component.fragment is a LifecycleOwner. Data binding then observes LiveData
    // in the layout against that owner.
    bindingHolder.binding.setLifecycleOwner((LifecycleOwner)component.fragment);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    FragmentHolderImpl component = this.component;
    // viewType is the layout id from getItemViewType. The component becomes the binding component
    // for this inflation.
    ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false, component);
    Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026parent, false, component)");
    return new ItemBindingAdapter.BindingViewHolder(binding);
  }

  @Override
  public final int getItemViewType(int position) {
    return this.items.get(position).getLayoutId();
  }

  public static final class BindingViewHolder<T extends ViewDataBinding>
      extends RecyclerView.ViewHolder {
    public BindingViewHolder(T binding) {
      super(binding.getRoot());
      Intrinsics.checkParameterIsNotNull(binding, "binding");
      this.binding = binding;
      // Done in the constructor, so each holder sets up its carousel once rather than on every
      // bind. The 0 passed below is LinearLayoutManager's horizontal orientation.
      RecyclerView carousel = this.itemView.findViewById(R.id.carousel);
      if (carousel != null) {
        RecyclerView r = carousel;
        View itemView = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        Context context = itemView.getContext();
        new CenterSnapHelper().attachToRecyclerView(r);
        r.setLayoutManager(new LinearLayoutManager(context, 0, false));
        r.addItemDecoration(new SpacingDecoration(context, false));
      }
    }

    final T binding;
  }

  public ItemBindingAdapter(List<? extends I> items, FragmentHolderImpl component) {
    super();
    Intrinsics.checkParameterIsNotNull(items, "items");
    Intrinsics.checkParameterIsNotNull(component, "component");
    // This is an unchecked cast, and the list is kept by reference rather than copied. Later
    // changes to it appear only after the adapter is notified.
    this.items = (List<I>) items;
    this.component = component;
  }
}
