/*
 * Shows a list of Address rows in a RecyclerView and forwards taps on a row's default label, edit
 * control, delete control and whole row to one AddressActionListener. onBindViewHolder fills each
 * row and shows either the default or the not-default label according to def_addr. It also records
 * the default row, which setAddresses recomputes from scratch for each new list. Each callback
 * carries the bound position and Address. Taps that ClickUtils.isRepeatedClick flags are dropped.
 * With no listener set, a tap is only tracked.
 */
package com.jaltabex.user.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennora.mall.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.object.Address;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {
    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder is never asked for a row.
     */
    private List<Address> addresses;
    private AddressActionListener listener;

    /**
     * Holds the row of the list last set whose def_addr is 1, or null if it has none. It is passed
     * to onSetDefault as the current default.
     */
    private Address defaultAddress;

    /**
     * Takes the list as given without scanning it, so defaultAddress stays null until setAddresses
     * runs or a row with def_addr 1 is bound.
     */
    public AddressListAdapter(List<Address> addresses) {
        this.addresses = addresses;
        this.listener = null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The click listeners below capture this position and address as they are at bind time.
        final Address address = addresses.get(position);
        holder.nameTextView.setText(address.getName());
        holder.mobileTextView.setText(address.getMobile());
        holder.areaTextView.setText(address.getAddrdetail());
        if (address.getDef_addr() == 1) {
            holder.defaultTextView.setVisibility(View.VISIBLE);
            holder.notdefaultTextView.setVisibility(View.GONE);
            // Binding a default row overwrites defaultAddress, so if several rows have def_addr 1,
            // the one bound last wins.
            defaultAddress = address;
        } else {
            holder.defaultTextView.setVisibility(View.GONE);
            holder.notdefaultTextView.setVisibility(View.VISIBLE);

        }
        // Listeners are set again on every bind, replacing those left on a recycled holder, so a
        // row's taps refer to its own address.
        holder.notdefaultTextView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }
                if (listener != null) {
                    // defaultAddress is read when the tap happens, not when the row was bound, so
                    // it reflects the latest bind or setAddresses call.
                    listener.onSetDefault(position, address, defaultAddress);
                }
                TraceUtil.trackView(v);
            }
        });
        holder.editTextView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onEdit(position, address);
                }
                TraceUtil.trackView(v);
            }
        });
        holder.deleteTextView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onDelete(position, address);
                }
                TraceUtil.trackView(v);
            }
        });
        holder.mainRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(position, address);
                }
                TraceUtil.trackView(v);
            }
        });
    }

    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must notify the RecyclerView before the
     * new list is drawn.
     */
    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
        this.defaultAddress = null;
        if (addresses != null) {
            // Scans the whole list. With def_addr 1 on rows 0 and 3, for example, defaultAddress
            // ends as row 3.
            for (Address address : addresses) {
                if (address.getDef_addr() == 1) {
                    defaultAddress = address;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the matching
     * _ViewBinding class, which looks them up by R ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTextView)
        AppCompatTextView nameTextView;
        @BindView(R.id.mobileTextView)
        AppCompatTextView mobileTextView;
        @BindView(R.id.deleteTextView)
        AppCompatImageView deleteTextView;
        @BindView(R.id.areaTextView)
        AppCompatTextView areaTextView;
        @BindView(R.id.defaultTextView)
        AppCompatTextView defaultTextView;
        @BindView(R.id.editTextView)
        AppCompatTextView editTextView;
        @BindView(R.id.mainRelativeLayout)
        RelativeLayout mainRelativeLayout;
        @BindView(R.id.notdefaultTextView)
        AppCompatTextView notdefaultTextView;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks a screen implements to act on row taps. onSetDefault also receives the row
     * currently held as default, which may be null.
     */
    public interface AddressActionListener {
        void onItemClick(int position, Address address);
        void onSetDefault(int position, Address address, Address defaultAddress);
        void onEdit(int position, Address address);
        void onDelete(int position, Address address);
    }

}
