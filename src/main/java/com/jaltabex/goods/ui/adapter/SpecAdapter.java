/*
 * Lists a product's specifications, each row showing the spec name and its values as selectable
 * tags in a TagFlowLayout. onBindViewHolder builds a tag adapter for the spec's values and a
 * select listener that reports either the chosen value or a cleared selection to the
 * OnSpecSelectListener given through setListener. The ViewHolder constructor binds the row's views
 * through ButterKnife.
 */
package com.jaltabex.goods.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennora.mall.R;
import com.jaltabex.goods.http.model.GoodsDetail.Spec_values;
import com.jaltabex.goods.http.model.GoodsDetail.Specs;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SpecAdapter extends RecyclerView.Adapter<SpecAdapter.ViewHolder>
{

    private Context context;
    private LayoutInflater inflater;
    List<Specs> specs;

    public SpecAdapter(Context context, List<Specs> specs){
        // The inflater is kept for both row and tag views, so the tag adapter below inflates with
        // the same context.
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.specs = specs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.goods_spec_items, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.goodsSpecTitle.setText(specs.get(position).getSpec_name());
        // Built anew on every bind from the spec at this position, so recycled rows never keep
        // another spec's tags.
        TagAdapter tagAdapter = new TagAdapter<Spec_values>(specs.get(position).getSpec_values()) {
            @Override
            public View getView(FlowLayout parent, int position, Spec_values spec) {
                AppCompatTextView textView = (AppCompatTextView) inflater.inflate(R.layout.goods_spec_value_items, parent, false);
                textView.setText(spec.getSpec_value());
                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };

        holder.goodsSpecContent.setAdapter(tagAdapter);
        holder.goodsSpecContent.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                return true;
            }
        });
        // Only the first position in the set is read: a set {2} reports the spec's third value,
        // and an empty set reports the spec as cleared. The row position captured at bind time is
        // passed on as sepcIndex.
        TagFlowLayout.OnSelectListener aSelect = new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator<Integer> it = selectPosSet.iterator();
                if (it.hasNext()){
                    Integer pos = it.next();// 当前选择的位置
                    //处理外面
                    listener.onSpecSelected(position, specs.get(position).getSpec_id(), specs.get(position).getSpec_name(), specs.get(position).getSpec_values().get(pos));
                }else{
                    listener.onSpecCleared(position, specs.get(position).getSpec_id());
                }
            }
        };
        holder.goodsSpecContent.setOnSelectListener(aSelect);
        // A spec with a single value is selected up front
        if (specs.get(position).getSpec_values() != null && specs.get(position).getSpec_values().size() == 1){
            Set<Integer> set = new HashSet<Integer>();
            set.add(0);
            aSelect.onSelected(set);
            tagAdapter.setSelectedList(new int[]{0});
        }
    }

    /**
     * Package-visible, and read on every selection change.
     */
    OnSpecSelectListener listener;
    public void setListener(OnSpecSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return specs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.goods_spec_title)
        AppCompatTextView goodsSpecTitle;
        @BindView(R.id.goods_spec_content)
        TagFlowLayout goodsSpecContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * sepcIndex is the spec's row position and specId its id; spec_values is the chosen value
     * object.
     */
    public interface OnSpecSelectListener{
        void onSpecSelected(int sepcIndex, int specId, String specName, Spec_values spec_values);
        void onSpecCleared(int sepcIndex, int specId);
    }
}
