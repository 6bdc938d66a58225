/*
 * Shows a bottom sheet for choosing a province, then a city, then a district, with each level as a
 * RecyclerView page in a ViewPager whose tabs come from the titles list. The caller must call
 * setSelectedAreas first: it builds titles, forces onCreate through create(), and restores any
 * earlier pick. An item click fills the next level's list, marks the chosen Area objects with
 * setStatus(true) and moves to the next tab. Picking a city without children, or any district,
 * dismisses the dialog and reports the index path to the listener. The index fields hold the
 * current path, and dismiss clears the marks set on the shared Area objects.
 */
package com.jaltabex.user.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.user.R;
import com.jaltabex.user.http.model.response.AreaList.Area;
import com.jaltabex.user.ui.adapter.AreaAdapter;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectDialog extends Dialog implements View.OnClickListener {
  /**
   * Caller's province list, shown directly by the province adapter; its Area objects and their
   * children are changed through setStatus while the dialog is in use.
   */
  private List<Area> areas;
  private Context context;
  private TabLayout tabLayout;
  private TextView cancelText;
  /**
   * Set in onCreate so that setSelectedAreas calls create() only once.
   */
  private boolean created;
  /**
   * One title per reachable page; the pager's page count is this list's size, so pages past the
   * current level stay hidden until a title is added.
   */
  private List<String> titles;

  public AreaSelectDialog(@NonNull Context context, int themeResId, List<Area> areas) {
    super(context, themeResId);
    this.areas = areas;
    this.context = context;
  }

  public interface AreaSelectListener {
    /**
     * Receives two indexes (province, city) when the picked city has no children, or three when a
     * district is picked; each index is a position in its level's child list.
     */
    void onAreaSelected(int... indexes);
  }

  private AreaSelectListener listener;
  public void setOnAreaSelectListener(AreaSelectListener listener) {
    this.listener = listener;
  }

  /**
   * Rebuilds titles and the list contents before the dialog is shown: null means no selection, a
   * length of 2 or 3 restores that path, and any other length leaves titles empty, so the pager
   * has no pages.
   */
  public void setSelectedAreas(int... indexes) {
    // titles must exist before create(), because onCreate installs the pager adapter, whose
    // getCount reads titles.size().
    titles = new ArrayList<>();
    if (!created) create();
    if (indexes == null) {//没有选中
      titles.add("请选择");
      tabLayout.setupWithViewPager(viewPager);
      pagerAdapter.notifyDataSetChanged();
      tabLayout.getTabAt(0).select();
      // Marks left by the previous session are cleared through index fields that dismiss does not
      // reset; the city is looked up under provinceIndex, so a city index is only ever set
      // together with a province index.
      if (provinceIndex != -1) {
        areas.get(provinceIndex).setStatus(false);
      }
      if (cityIndex != -1) {
        areas.get(provinceIndex).getChildren().get(cityIndex).setStatus(false);
      }
      cityList.clear();
      districtList.clear();
      provinceAdapter.notifyDataSetChanged();
      cityAdapter.notifyDataSetChanged();
      districtAdapter.notifyDataSetChanged();
    } else if (indexes.length == 3){
      titles.add(areas.get(indexes[0]).getValue());
      titles.add(areas.get(indexes[0]).getChildren().get(indexes[1]).getValue());
      titles.add(areas.get(indexes[0]).getChildren().get(indexes[1]).getChildren().get(indexes[2]).getValue());

      tabLayout.setupWithViewPager(viewPager);
      pagerAdapter.notifyDataSetChanged();
      tabLayout.getTabAt(0).select();

      areas.get(indexes[0]).setStatus(true);
      areas.get(indexes[0]).getChildren().get(indexes[1]).setStatus(true);
      areas.get(indexes[0])
          .getChildren().get(indexes[1])
          .getChildren().get(indexes[2]).setStatus(true);

      cityList.clear();
      cityList.addAll(areas.get(indexes[0]).getChildren());
      districtList.clear();
      districtList.addAll(areas.get(indexes[0])
          .getChildren().get(indexes[1]).getChildren());

      provinceAdapter.notifyDataSetChanged();
      cityAdapter.notifyDataSetChanged();
      districtAdapter.notifyDataSetChanged();

      // Setting the last indexes too lets the next click compare against the restored path and
      // unmark it when the choice changes.
      provinceIndex = lastProvinceIndex = indexes[0];
      cityIndex = lastCityIndex = indexes[1];
      districtIndex = lastDistrictIndex = indexes[2];

      // The dialog still opens on the province tab, scrolled to the restored province.
      provinceView.scrollToPosition((lastProvinceIndex == -1) ? 0 : lastProvinceIndex);
    } else if(indexes.length == 2) {
      titles.add(areas.get(indexes[0]).getValue());
      titles.add(areas.get(indexes[0]).getChildren().get(indexes[1]).getValue());

      tabLayout.setupWithViewPager(viewPager);
      pagerAdapter.notifyDataSetChanged();
      tabLayout.getTabAt(0).select();

      areas.get(indexes[0]).setStatus(true);
      areas.get(indexes[0]).getChildren().get(indexes[1]).setStatus(true);

      cityList.clear();
      cityList.addAll(areas.get(indexes[0]).getChildren());

      provinceAdapter.notifyDataSetChanged();
      cityAdapter.notifyDataSetChanged();
      provinceIndex = lastProvinceIndex = indexes[0];
      cityIndex = lastCityIndex = indexes[1];
      // A two-level path has no district, so both district indexes are -1.
      lastDistrictIndex = districtIndex = -1;

      provinceView.scrollToPosition((lastProvinceIndex != -1) ? lastProvinceIndex : 0);
    }

  }

  @Override
  public void create() {
    super.create();
  }

  @Override
  public void dismiss() {
    // Clears the marks along the current path so the caller's Area objects keep no selection
    // status into the next showing; the index fields are kept, and the listener callbacks read
    // them after this runs.
    if(provinceIndex != -1) areas.get(provinceIndex).setStatus(false);
    if(cityIndex != -1) areas.get(provinceIndex).getChildren().get(cityIndex).setStatus(false);
    if(districtIndex != -1) areas.get(provinceIndex).getChildren().get(cityIndex)
        .getChildren().get(districtIndex).setStatus(false);
    super.dismiss();
  }

  @Override
  public void onClick(View view) {

    // Both the blank area and the cancel text end up here; rapid repeat taps are ignored, and any
    // other tap closes the dialog.
    if (ClickUtils.isRepeatedClick()) {
      return;
    }
    dismiss();
    TraceUtil.trackView(view);
  }

  /**
   * Serves the three prebuilt list pages from pageViews; the count comes from titles, so only the
   * first titles.size() pages are reachable.
   */
  class AreaPagerAdapter extends PagerAdapter {

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
      return titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      // The page view itself is the key object, which is why isViewFromObject compares by
      // identity.
      container.addView(pageViews.get(position));
      return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }
  }

  private AreaPagerAdapter pagerAdapter;
  private ViewPager viewPager;
  /**
   * Province, city and district pages in that order, so a page's position equals its level.
   */
  private List<View> pageViews;
  private View blankView;

  private RecyclerView cityView;
  private RecyclerView districtView;
  private RecyclerView provinceView;

  private AreaAdapter provinceAdapter;
  private AreaAdapter cityAdapter;
  private AreaAdapter districtAdapter;

  /**
   * Backing lists of the city and district adapters; they are cleared and refilled in place, and
   * then the adapter is notified.
   */
  private List<Area> cityList;
  private List<Area> districtList;

  /**
   * Current path, with -1 meaning no pick at that level.
   */
  private int provinceIndex = -1;
  private int cityIndex = -1;
  private int districtIndex = -1;

  /**
   * Previous path, used to unmark old picks when a new item is chosen and to pick the scroll
   * position when a page is shown.
   */
  private int lastProvinceIndex = -1;
  private int lastCityIndex = -1;
  private int lastDistrictIndex = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_area_select_dialog);

    Window dialogWindow = getWindow();

    created = true;

    // Anchors the window to the bottom edge and stretches it to full width.
    dialogWindow.setGravity(Gravity.BOTTOM);

    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    dialogWindow.setAttributes(lp);

    dialogWindow.setWindowAnimations(R.style.pop_window_anim_style);

    tabLayout = (TabLayout) findViewById(R.id.tablayout);
    viewPager = (ViewPager) findViewById(R.id.area_view_pager);
    cancelText = (TextView) findViewById(R.id.tvCancel);
    blankView = findViewById(R.id.blankView);
    blankView.setOnClickListener(this);
    // All three pages inflate the same layout, and each instance holds its own recyclerView.
    View provinceLayout = LayoutInflater.from(context).inflate(R.layout.user_province_city_area_list, null, false);
    View cityLayout = LayoutInflater.from(context).inflate(R.layout.user_province_city_area_list, null, false);
    View districtLayout = LayoutInflater.from(context).inflate(R.layout.user_province_city_area_list, null, false);

    provinceView = (RecyclerView) provinceLayout.findViewById(R.id.recyclerView);
    cityView = (RecyclerView) cityLayout.findViewById(R.id.recyclerView);
    districtView = (RecyclerView) districtLayout.findViewById(R.id.recyclerView);

    pageViews = new ArrayList<>();
    pageViews.add(provinceLayout);
    pageViews.add(cityLayout);
    pageViews.add(districtLayout);
    pagerAdapter = new AreaPagerAdapter();
    viewPager.setAdapter(pagerAdapter);

    tabLayout.setupWithViewPager(viewPager);
    cancelText.setOnClickListener(this);

    provinceAdapter = new AreaAdapter(R.layout.user_area_item_address, areas);
    provinceView.setAdapter(provinceAdapter);

    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    provinceView.setLayoutManager(layoutManager);
    provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The city list is rebuilt from the clicked province on every click; the district list
        // survives only when the same province is clicked again.
        cityList.clear();
        if (position != lastProvinceIndex) districtList.clear();

        areas.get(position).setStatus(true);
        provinceIndex = position;
        // Switching province unmarks the old province, then the old city and district, which are
        // reached through lastProvinceIndex before it is overwritten, and resets all lower
        // indexes.
        if (lastProvinceIndex != -1 && lastProvinceIndex != provinceIndex) {
          areas.get(lastProvinceIndex).setStatus(false);
          Log.e("AreaSelectDialog", "清空");
        }
        if (position != lastProvinceIndex) {
          if (lastCityIndex != -1) areas.get(lastProvinceIndex).getChildren().get(lastCityIndex).setStatus(false);
          if (lastDistrictIndex != -1) areas.get(lastProvinceIndex).getChildren()
              .get(lastCityIndex).getChildren().get(lastDistrictIndex).setStatus(false);

          cityIndex = districtIndex = lastCityIndex = lastDistrictIndex = -1;
        }

        cityList.addAll(areas.get(position).getChildren());

        provinceAdapter.notifyDataSetChanged();
        cityAdapter.notifyDataSetChanged();
        districtAdapter.notifyDataSetChanged();


        // Example: titles [A, B, C] and a click on a different province D give [D, placeholder]; a
        // repeat click on A keeps [A, B, C]; a first click from [placeholder] gives [A,
        // placeholder].
        titles.set(0, areas.get(position).getValue());
        if (titles.size() == 1) {
          titles.add("请选择");
        } else if (titles.size() > 1) {
          if (position != lastProvinceIndex) {
            titles.set(1, "请选择");
            if (titles.size() == 3) {
              titles.remove(2);
            }
          }
        }

        // Re-binding the TabLayout and notifying the pager regenerate the tabs from titles, so tab
        // 1 exists before it is selected.
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.getTabAt(1).select();

        lastProvinceIndex = provinceIndex;
      }
    });

    cityList = new ArrayList<>();
    cityAdapter = new AreaAdapter(R.layout.user_area_item_address, cityList);
    layoutManager = new LinearLayoutManager(context);
    cityView.setLayoutManager(layoutManager);
    cityView.setAdapter(cityAdapter);
    cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Here lastProvinceIndex equals the province whose cities are shown, so it is used to
        // reach the previously marked city.
        districtList.clear();
        cityList.get(position).setStatus(true);
        cityIndex = position;
        if (lastCityIndex != -1 && lastCityIndex != cityIndex) {
          areas.get(lastProvinceIndex).getChildren().get(lastCityIndex).setStatus(false);
        }

        if (position != lastCityIndex) {
          // The old district is unmarked only when the new city has children; either way, a
          // changed city drops both district indexes.
          if (lastDistrictIndex != -1 && cityList.get(position).getChildren() != null) areas.get(lastProvinceIndex).
              getChildren().get(lastCityIndex).
              getChildren().get(lastDistrictIndex).setStatus(false);
          lastDistrictIndex = districtIndex = -1;
        }

        lastCityIndex = cityIndex;
        // A city with children opens the district tab with titles [province, city, placeholder]; a
        // city without children is a final pick.
        if (cityList.get(position).getChildren()!= null) {
          districtList.addAll(cityList.get(position).getChildren());

          cityAdapter.notifyDataSetChanged();
          districtAdapter.notifyDataSetChanged();

          titles.set(1, cityList.get(position).getValue());
          if (titles.size() == 2) {
            titles.add("请选择");
          } else if (titles.size() == 3) {
            titles.set(2, "请选择");
          }
          tabLayout.setupWithViewPager(viewPager);
          pagerAdapter.notifyDataSetChanged();
          tabLayout.getTabAt(2).select();
        } else {
          // The dialog is dismissed before the listener call, and dismiss keeps the indexes, so
          // the callback still gets the two-level path. The listener is called without a null
          // check, so it must be set before a final pick.
          lastDistrictIndex = districtIndex = -1;
          cityAdapter.notifyDataSetChanged();
          districtAdapter.notifyDataSetChanged();
          titles.set(1, cityList.get(position).getValue());
          tabLayout.setupWithViewPager(viewPager);
          pagerAdapter.notifyDataSetChanged();
          dismiss();
          AreaSelectDialog.this.listener.onAreaSelected(provinceIndex, cityIndex);
        }
      }
    });

    districtList = new ArrayList<>();
    districtAdapter = new AreaAdapter(R.layout.user_area_item_address, districtList);
    layoutManager = new LinearLayoutManager(context);
    districtView.setLayoutManager(layoutManager);
    districtView.setAdapter(districtAdapter);
    districtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // If the same city was clicked again, lastDistrictIndex still points into this
        // districtList and that district is unmarked; a changed city has already reset it to -1.
        titles.set(2, districtList.get(position).getValue());
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter.notifyDataSetChanged();
        districtList.get(position).setStatus(true);
        districtIndex = position;
        if (lastDistrictIndex != -1 && lastDistrictIndex != districtIndex) {
          districtList.get(lastDistrictIndex).setStatus(false);
        }
        lastDistrictIndex = districtIndex;
        districtAdapter.notifyDataSetChanged();
        dismiss();
        AreaSelectDialog.this.listener.onAreaSelected(provinceIndex, cityIndex, districtIndex);
      }
    });

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int position) {
        // Each page scrolls its list to the last pick at that level, or to the top when there is
        // none.
        switch (position) {
          case 0:
            provinceView.scrollToPosition((lastProvinceIndex == -1) ? 0 : lastProvinceIndex);
            break;
          case 1:
            cityView.scrollToPosition((lastCityIndex == -1) ? 0 : lastCityIndex);
            break;
          case 2:
            districtView.scrollToPosition((lastDistrictIndex == -1) ? 0 : lastDistrictIndex);
            break;
        }

      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }
}
