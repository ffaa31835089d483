/*
 * Lists buildings, or cities for other module types, using the selections held in the shared
 * ValuesSinglton state. onCreate reads the login, period and semester beans from that state,
 * clears any earlier building choice and requests the list through ApiHandler. The listener then
 * either fills the adapter or shows an empty-list message. Tapping a row resets the model and room
 * choices, stores the chosen building and opens ModelsActivity. The login, period and semester
 * beans must be set before this screen starts, because their getters are called directly.
 */
package com.ats.android.booking.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ats.android.booking.R;
import com.ats.android.booking.common.session.UserSession;
import com.ats.android.booking.entity.BuildingRoomEntity;
import com.ats.android.booking.entity.LoginEntity;
import com.ats.android.booking.entity.buildings.BuildingsEntity;
import com.ats.android.booking.entity.period.PeriodBean;
import com.ats.android.booking.entity.semester.SemesterBean;
import com.ats.android.booking.util.Constant;
import com.ats.android.booking.util.network.ApiHandler;
import com.ats.android.booking.util.network.ApiHandlerListener;
import com.ats.android.booking.util.network.ApiPaths;
import com.ats.android.booking.util.network.CustomVolleyRequestQueue;
import com.ats.android.booking.util.network.ValuesSinglton;

import java.util.List;

public class BuildingsActivity extends BaseFragmentActivity {
    private ListView listViewBuildings;
    private BuldingAdapter adapter;
    private FrameLayout frameLayout;
    private ProgressBar progressBar1;
    private LoginEntity loginEntity;
    private PeriodBean selectedPeriodBean;
    private SemesterBean semesterBean;
    /**
     * Module type read from the shared state: the housing constant shows building names, and any
     * other value shows city names.
     */
    private int selectedModelType;
    private UserSession userPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userPref = new UserSession(this);
        frameLayout = (FrameLayout) findViewById(R.id.Fragment_Container);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        // The screen body goes into the base layout's container; views inside it are found through
        // the activity only after this inflate.
        frameLayout.addView(LayoutInflater.from(this).inflate(R.layout.buildings_layout, null));

        selectedModelType = ValuesSinglton.getModuleType();
        if (selectedModelType == Constant.MODEL_TYPE_HOUSING) {
            setHeadertitle(getResources().getString(R.string.building_title));
        } else {
            setHeadertitle(getResources().getString(R.string.city_title));
        }

        listViewBuildings = (ListView) findViewById(R.id.listViewBuildings);
        // The spinner stays visible until the listener's onSuccess or onFail hides it.
        progressBar1.setVisibility(View.VISIBLE);

        selectedPeriodBean = ValuesSinglton.getInstance().getSelectedPeriodBean();
        loginEntity = ValuesSinglton.getInstance().getLoginEntity();
        semesterBean = ValuesSinglton.getInstance().getSelectedSemesterBean();

        // Cleared before the request, so a building chosen on an earlier visit does not stay
        // selected while this list loads.
        refreshValues();

        // The language argument is the stored app language code as a string, for example 1 becomes
        // "1". The module type is sent along with the period dates, gender and semester filters.
        ApiHandler.getInstance().getBuildings(
                "" + userPref.retrieveAppLang(),
                loginEntity.getPrimaryLang(),
                selectedPeriodBean.getStartDate(),
                selectedPeriodBean.getEndDate(),
                loginEntity.getGender(),
                semesterBean.getSemester(),
                selectedPeriodBean.getPeridCode(),
                semesterBean.getStudentCurrCode(),
                selectedModelType,
                new GetBuildingHandlerListener());

        listViewBuildings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The model choice is cleared and the room is replaced with a fresh empty entity,
                // so ModelsActivity starts without a leftover choice from an earlier pass.
                ValuesSinglton.getInstance().setSelectedModelEntity(null);
                ValuesSinglton.getInstance().setSelectedBuildingRoomEntity(new BuildingRoomEntity());
                // getItemAtPosition returns the adapter's BuildingsEntity for the tapped row.
                BuildingsEntity entity = (BuildingsEntity) listViewBuildings.getItemAtPosition(position);
                ValuesSinglton.getInstance().setSelectedBuildingsEntity(entity);
                Intent intent = new Intent(BuildingsActivity.this, ModelsActivity.class);
                startActivity(intent);
            }
        });

    }

    private void refreshValues() {
        ValuesSinglton.getInstance().setSelectedBuildingsEntity(new BuildingsEntity());
    }

    private class GetBuildingHandlerListener implements ApiHandlerListener<List<BuildingsEntity>> {
        @Override
        public void onSuccess(List<BuildingsEntity> response) {
            progressBar1.setVisibility(View.GONE);
            // An empty list leaves no adapter set, so the list stays blank and only the toast
            // explains why; the wording follows the module type.
            if (response.size() > 0) {
                adapter = new BuldingAdapter(BuildingsActivity.this, response);
                listViewBuildings.setAdapter(adapter);
            } else {
                if (selectedModelType == Constant.MODEL_TYPE_HOUSING) {
                    showToast(R.string.msg_there_is_no_buildings);
                } else {
                    showToast(R.string.msg_there_is_no_cities);
                }
            }
        }

        @Override
        public void onFail(Exception ex) {
            progressBar1.setVisibility(View.GONE);
            // A failure shows the exception's message in the shared toast.
            showToast(ex.getMessage());
        }
    }


    /**
     * Adapter over the response list as it was received, using each row's position as its item id.
     */
    class BuldingAdapter extends BaseAdapter {

        private Context mContext;
        private List<BuildingsEntity> mBuildingsList;
        private ImageLoader mImageLoader;

        public BuldingAdapter(Context context, List<BuildingsEntity> buildingsList) {
            mBuildingsList = buildingsList;
            mContext = context;
        }

        @Override
        public int getCount() {
            return mBuildingsList.size();
        }

        @Override
        public Object getItem(int position) {
            return mBuildingsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final BuildingsEntity data = mBuildingsList.get(position);
            ViewHolder holder;
            // View holder pattern: a new row is inflated and its views are cached in the tag, and
            // recycled rows reuse the cached views.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_building_layout, null);
                holder = new ViewHolder();
                holder.textViewBuilding = (TextView) convertView.findViewById(R.id.textViewBuilding);
                holder.ImageViewBuilding = (NetworkImageView) convertView.findViewById(R.id.ImageViewBuilding);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The URL is the resource base path plus the image name; it is used only when the name
            // is non-null.
            String url = ApiPaths.BASE_IMG_URL_RESOURCES + data.getImageName();
            holder.ImageViewBuilding.setScaleType(ImageView.ScaleType.FIT_XY);
            // Both branches set an image, so a recycled row always gets one: the network image
            // when a name exists, otherwise the launcher icon.
            if (data.getImageName() != null) {
                // The image loader comes from the shared Volley queue singleton for this context.
                mImageLoader = CustomVolleyRequestQueue.getInstance(BuildingsActivity.this).getImageLoader();
                holder.ImageViewBuilding.setImageUrl(url, mImageLoader);
            } else {
                holder.ImageViewBuilding.setImageResource(R.mipmap.ic_launcher);
            }

            // Same module-type rule as the header: the building description for housing, the city
            // name otherwise.
            if (selectedModelType == Constant.MODEL_TYPE_HOUSING) {
                holder.textViewBuilding.setText(data.getBuildingDesc());
            } else {
                holder.textViewBuilding.setText(data.getCityName());
            }


            return convertView;
        }

        class ViewHolder {
            TextView textViewBuilding;
            NetworkImageView ImageViewBuilding;
        }
    }
}
