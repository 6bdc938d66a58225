package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the flowlayout library (com.zhy, no registry we reach serves it): a FlowLayout of
 * tags from a TagAdapter, each in a TagView. A click checks or unchecks the tag (with at most
 * maxSelectCount checked: at 1 the new tag replaces the old one, above 1 further tags are refused;
 * -1, the default, sets no limit), tells the select listener the checked positions when they
 * changed, then tells the tag-click listener. The limit can also come from the layout attribute
 * max_select (stubs/res/values/attrs.xml).
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private int maxSelectCount = -1;
    /**
     * The checked positions live only in this set and are lost when the view is recreated. The
     * library's TagFlowLayout keeps them in its saved instance state.
     */
    private final Set<Integer> checked = new HashSet<>();
    private OnTagClickListener tagClickListener;
    private OnSelectListener selectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attr = context.getResources().getIdentifier("max_select", "attr", context.getPackageName());
        if (attr != 0) {
            TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attr});
            maxSelectCount = values.getInt(0, -1);
            values.recycle();
        }
    }

    public void setMaxSelectCount(int count) {
        // If the new limit is below the number of tags already checked, those tags stay checked
        // here. The library's TagFlowLayout clears its checked set in that case.
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        removeAllViews();
        checked.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            tagView.setLayoutParams(lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp));
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag, new TagView.LayoutParams(TagView.LayoutParams.MATCH_PARENT, TagView.LayoutParams.MATCH_PARENT));
            addView(tagView);
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(tagView, position);
                }
            });
        }
        select(adapter.preselected);
    }

    void select(Set<Integer> positions) {
        for (int i = 0; i < getChildCount(); i++) {
            setChecked(i, positions.contains(i));
        }
    }

    private void onTagClicked(TagView tagView, int position) {
        boolean changed = true;
        if (tagView.isChecked()) {
            setChecked(position, false);
        } else if (maxSelectCount == 1 && checked.size() == 1) {
            setChecked(checked.iterator().next(), false);
            setChecked(position, true);
        } else if (maxSelectCount > 0 && checked.size() >= maxSelectCount) {
            changed = false;
        } else {
            setChecked(position, true);
        }
        if (changed && selectListener != null) {
            selectListener.onSelected(new HashSet<>(checked));
        }
        if (tagClickListener != null) {
            tagClickListener.onTagClick(tagView, position, this);
        }
    }

    private void setChecked(int position, boolean check) {
        TagView tagView = (TagView) getChildAt(position);
        if (tagView == null || tagView.isChecked() == check) {
            return;
        }
        tagView.setChecked(check);
        if (check) {
            checked.add(position);
            adapter.onSelected(position, tagView.getChildAt(0));
        } else {
            checked.remove(position);
            adapter.unSelected(position, tagView.getChildAt(0));
        }
    }
}
