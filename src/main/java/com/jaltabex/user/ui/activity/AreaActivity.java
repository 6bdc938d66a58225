/*
 * A three-level region picker. Provinces come from AreaCache; picking a province loads its
 * children into the city list, picking a city loads its children into the area list, and picking
 * an area returns all three ids and names to the caller through setResult and closes the screen.
 * The chosen ids and names sit in fields that each level's listener resets for the levels below
 * it, and the three header texts show the current path. initViews must run before initListeners,
 * because initListeners sets listeners on adapters that initViews creates.
 */
package com.jaltabex.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.bi.BIViewTracker;
import com.jaltabex.user.R;
import com.jaltabex.user.http.model.response.AreaList.Area;
import com.jaltabex.user.ui.adapter.AreaListAdapter;
import com.jaltabex.user.ui.area.AreaCache;
import com.jaltabex.user.ui.view.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BasicActivity {
    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.provinceTextView)
    AppCompatTextView provinceTextView;
    @BindView(R.id.cityTextView)
    AppCompatTextView cityTextView;
    @BindView(R.id.areaTextView)
    AppCompatTextView areaTextView;
    @BindView(R.id.areaRecyclerView)
    RecyclerView areaRecyclerView;
    @BindView(R.id.cityRecyclerView)
    RecyclerView cityRecyclerView;
    @BindView(R.id.provinceRecyclerView)
    RecyclerView provinceRecyclerView;
    @BindView(R.id.mainLinearLayout)
    LinearLayoutCompat mainLinearLayout;

    /**
     * Ids and names along the current path; re-picking a level empties the levels below it, so a
     * result never pairs a new province with an old city.
     */
    private String areaId;
    private String cityId;
    private String areaName;
    private String cityName;
    private String provinceId;
    private String provinceName;
    /**
     * Each adapter gets one of these lists, and the load methods change the lists in place, so
     * notifyDataSetChanged refreshes a view without replacing its adapter.
     */
    private List<Area> areaList;
    private List<Area> cityList;
    private List<Area> provinceList;
    private AreaListAdapter provinceAdapter;
    private AreaListAdapter cityAdapter;
    private AreaListAdapter areaAdapter;


    @Override
    public void setPageName() {
        pageName = "AreaActivity";
    }

    /**
     * Setup shared by the three lists; initViews replaces the null item animator set here with a
     * DefaultItemAnimator right after each call.
     */
    public void initRecyclerView(RecyclerView mRecyclerView, RecyclerView.Adapter mAdapter) {
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Replaces the city list's contents with the province's children in place; the province
     * listener has already cleared the area list.
     */
    public void loadCities(Area area) {
        cityList.clear();
        cityList.addAll(area.getChildren());
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_activity_area);
        ButterKnife.bind(this);

        initViews();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initViews() {
        // Start values only; cities appear only after a province pick, and that pick overwrites
        // all three ids.
        areaId = "0";
        cityId = "0";
        provinceId = "0";

        areaList = new ArrayList<>();
        areaAdapter = new AreaListAdapter(areaList);
        initRecyclerView(areaRecyclerView, areaAdapter);
        areaRecyclerView.setItemAnimator(new DefaultItemAnimator());

        cityList = new ArrayList<>();
        cityAdapter = new AreaListAdapter(cityList);
        initRecyclerView(cityRecyclerView, cityAdapter);
        cityRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter shares the list returned by AreaCache.
        provinceList = AreaCache.getInstance().getAreas();
        provinceAdapter = new AreaListAdapter(provinceList);
        initRecyclerView(provinceRecyclerView, provinceAdapter);
        provinceRecyclerView.setItemAnimator(new DefaultItemAnimator());

        provinceAdapter.setListener(new AreaListAdapter.AreaSelectListener() {
            @Override
            public void onAreaSelected(int position, Area item) {
                // The areas belonged to the previous city, so they are cleared and the stale city
                // and area choices reset before the new province's cities load.
                areaList.clear();
                areaAdapter.notifyDataSetChanged();

                areaId = "";
                cityId = "";
                areaName = "";
                cityName = "";
                provinceId = item.getId();
                provinceName = item.getValue();

                // The lower headers return to their placeholder text and lighter color, while the
                // picked province takes the top-level color.
                areaTextView.setText("地区");
                cityTextView.setText("城市");
                provinceTextView.setText(provinceName);

                areaTextView.setTextColor(getResources().getColor(R.color.color_third_level_tilte));
                cityTextView.setTextColor(getResources().getColor(R.color.color_third_level_tilte));
                provinceTextView.setTextColor(getResources().getColor(R.color.color_top_level_tilte));

                loadCities(item);
            }
        });

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast clicks are ignored
                if (!ClickUtils.isRepeatedClick()) {
                    finish();
                    BIViewTracker.reportViewTag(v);
                }
            }
        });
    }

    /**
     * A null children list leaves the area list empty.
     */
    public void loadAreas(Area item) {
        areaList.clear();

        if (item.getChildren() != null) {
            areaList.addAll(item.getChildren());
        }

        areaAdapter.notifyDataSetChanged();
    }

    public void initListeners() {
        cityAdapter.setListener(new AreaListAdapter.AreaSelectListener() {
            @Override
            public void onAreaSelected(int position, Area item) {
                // Picking a new city clears only the area choice; the province stays.
                areaId = "";
                areaName = "";
                cityId = item.getId();
                cityName = item.getValue();

                areaTextView.setText("地区");
                cityTextView.setText(cityName);

                areaTextView.setTextColor(getResources().getColor(R.color.color_third_level_tilte));
                cityTextView.setTextColor(getResources().getColor(R.color.color_top_level_tilte));

                loadAreas(item);
            }
        });

        areaAdapter.setListener(new AreaListAdapter.AreaSelectListener() {
            @Override
            public void onAreaSelected(int position, Area item) {
                // The area list fills only after a city pick, which in turn needs a province pick,
                // so all three ids and names are set when this runs.
                areaId = item.getId();
                areaName = item.getValue();

                Intent intent = new Intent();
                intent.putExtra("area_id", areaId);
                intent.putExtra("city_id", cityId);
                intent.putExtra("province_id", provinceId);
                intent.putExtra("area_name", areaName);
                intent.putExtra("city_name", cityName);
                intent.putExtra("province_name", provinceName);
                // Example: province "A", city "B" and area "C" give area_info "A B C", the text
                // AddressEditActivity shows in its area field.
                intent.putExtra("area_info", provinceName + " " + cityName + " " + areaName);
                // RESULT_OK is the only result code AddressEditActivity acts on.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
