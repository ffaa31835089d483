/*
 * Lists the rooms of a chosen building, or the bus stations of a chosen city for any non-housing
 * module type, using selections that earlier screens stored in ValuesSinglton. onCreate asks
 * ApiHandler for the models or transport types, and that listener builds a row of pill-shaped
 * buttons, one per entry. It also loads rooms for the first entry. Tapping a button requests that
 * entry's rooms and recolours the row, and each rooms response replaces the list adapter. The
 * chosen model and the tapped room are written back to ValuesSinglton, the room just before
 * RoomDetailsActivity opens, and onResume reloads rooms from the stored model.
 */
package com.ats.android.booking.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ats.android.booking.R;
import com.ats.android.booking.common.session.UserSession;
import com.ats.android.booking.entity.BuildingModelEntity;
import com.ats.android.booking.entity.BuildingRoomEntity;
import com.ats.android.booking.entity.LoginEntity;
import com.ats.android.booking.entity.buildings.BuildingsEntity;
import com.ats.android.booking.entity.period.PeriodBean;
import com.ats.android.booking.entity.semester.SemesterBean;
import com.ats.android.booking.util.Constant;
import com.ats.android.booking.util.Util;
import com.ats.android.booking.util.network.ApiHandler;
import com.ats.android.booking.util.network.ApiHandlerListener;
import com.ats.android.booking.util.network.ApiPaths;
import com.ats.android.booking.util.network.CustomVolleyRequestQueue;
import com.ats.android.booking.util.network.ValuesSinglton;

import java.util.ArrayList;
import java.util.List;

public class ModelsActivity extends BaseFragmentActivity {

    /**
     * Model whose rooms are currently requested, refreshed from ValuesSinglton in onResume;
     * getBuildingRooms keeps the singleton copy in step with it.
     */
    private BuildingModelEntity selectedModelEntity;
    private ListView listViewBuildingRooms;
    private FrameLayout frameLayout;
    /**
     * Module type read once in onCreate; MODEL_TYPE_HOUSING selects building and room fields, and
     * every other value selects city, transportation and station fields.
     */
    private int selectedProjectType;
    private ProgressBar progressBar1;
    /**
     * Rebuilt on every successful rooms response rather than updated in place.
     */
    private BuldingRoomAdapter adapter;
    private PeriodBean selectedPeriodBean;
    private LoginEntity loginEntity;
    private BuildingsEntity selectedBuildingsEntity;
    private SemesterBean selectedSemesterBean;
    private LinearLayout dynamicLinearLayout;
    private UserSession userPref;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on return from RoomDetailsActivity; whenever the
        // singleton holds a model, its rooms are requested again so the list is reloaded.
        selectedModelEntity = ValuesSinglton.getInstance().getSelectedModelEntity();
        if (selectedModelEntity != null)
            getBuildingRooms(selectedModelEntity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userPref=new UserSession(this);
        frameLayout = findViewById(R.id.Fragment_Container);
        progressBar1 = findViewById(R.id.progressBar1);
        // The list and button-row lookups below come after this call so that views from
        // models_layout are already attached to the activity's view tree.
        frameLayout.addView(LayoutInflater.from(ModelsActivity.this).inflate(R.layout.models_layout, null));
        selectedProjectType = ValuesSinglton.getModuleType();
        listViewBuildingRooms = findViewById(R.id.listViewBuildingRooms);

        dynamicLinearLayout = findViewById(R.id.dynamicLinearLayout);
        selectedPeriodBean = ValuesSinglton.getInstance().getSelectedPeriodBean();
        loginEntity = ValuesSinglton.getInstance().getLoginEntity();
        selectedBuildingsEntity = ValuesSinglton.getInstance().getSelectedBuildingsEntity();
        selectedSemesterBean = ValuesSinglton.getInstance().getSelectedSemesterBean();
        // The header uses the building description for housing and the city name otherwise, so
        // selectedBuildingsEntity must be set before this screen starts.
        if (selectedProjectType == Constant.MODEL_TYPE_HOUSING)
            setHeadertitle(getResources().getString(R.string.rooms_for) + " " + selectedBuildingsEntity.getBuildingDesc());
        else
            setHeadertitle(getResources().getString(R.string.bus_stations_for) + " " + selectedBuildingsEntity.getCityName());
        // The spinner stays visible until one of the listeners hides it on success or failure.
        progressBar1.setVisibility(View.VISIBLE);
        if (selectedProjectType == Constant.MODEL_TYPE_HOUSING) {

            // The app language is turned into a String by concatenation; housing keys the request
            // by building number.
            ApiHandler.getInstance().getBuildingModels(userPref.retrieveAppLang()+"", loginEntity.getPrimaryLang(), selectedSemesterBean.getSemester(), selectedBuildingsEntity.getBuildingNo(), selectedPeriodBean.getPeridCode(),
                    selectedPeriodBean.getPeriodType(), selectedPeriodBean.getStartDate(), selectedPeriodBean.getEndDate(),
                    selectedSemesterBean.getStudentCurrCode(), selectedProjectType, new GetBuildingModelsHandlerListener());
        } else {

            // Same request keyed by city number, with selectedProjectType passed through so the
            // API can tell the two kinds apart.
            ApiHandler.getInstance().getBuildingModels(userPref.retrieveAppLang()+"", loginEntity.getPrimaryLang(), selectedSemesterBean.getSemester(), selectedBuildingsEntity.getCityNo(), selectedPeriodBean.getPeridCode(),
                    selectedPeriodBean.getPeriodType(), selectedPeriodBean.getStartDate(), selectedPeriodBean.getEndDate(),
                    selectedSemesterBean.getStudentCurrCode(), selectedProjectType, new GetBuildingModelsHandlerListener());
        }

        listViewBuildingRooms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the current BuldingRoomAdapter, so it is always a
                // BuildingRoomEntity.
                BuildingRoomEntity entity = (BuildingRoomEntity) listViewBuildingRooms.getItemAtPosition(position);
                if (selectedProjectType == Constant.MODEL_TYPE_HOUSING) {
                    // Only housing rooms are checked for capacity. After trimming, " 0" counts as
                    // full, but "00" does not and opens details.
                    if (entity.getAvailableBeds().trim().equals("0")) {
                        if (selectedProjectType == Constant.MODEL_TYPE_HOUSING)
                            showToast(getResources().getString(R.string.msg_this_room_is_full));
                        else
                            showToast(getResources().getString(R.string.msg_this_bus_is_full));
                    } else {
                        // RoomDetailsActivity receives the room through the singleton rather than
                        // through Intent extras, so it must be set before startActivity.
                        ValuesSinglton.getInstance().setSelectedBuildingRoomEntity(entity);
                        Intent intent = new Intent(ModelsActivity.this, RoomDetailsActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ValuesSinglton.getInstance().setSelectedBuildingRoomEntity(entity);
                    Intent intent = new Intent(ModelsActivity.this, RoomDetailsActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Gives the tapped button the blue_button colour and every other button colorPrimary. Each
     * gets a fresh rounded drawable with a 100 px corner radius, which makes it pill-shaped.
     */
    private void changeModelButtonColor(Button selectedButton, List<Button> listOfModels) {
        for (Button btnModel : listOfModels) {
            // Buttons are matched by id, and the ids are their list indexes from the models
            // listener.
            if (btnModel.getId() == selectedButton.getId()) {
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setCornerRadius(100.0f);
                gd.setColor(getResources().getColor(R.color.blue_button));
                selectedButton.setBackground(gd);
            } else {
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setCornerRadius(100.0f);
                gd.setColor(getResources().getColor(R.color.colorPrimary));
                btnModel.setBackground(gd);
            }
        }
        // Stores the tapped button back at the index equal to its id. With ids 0..n-1 assigned in
        // list order, this puts the same button back in its own slot.
        listOfModels.set(selectedButton.getId(), selectedButton);
    }

    /**
     * Shows the spinner, records the model in the singleton, and requests its rooms. The response
     * arrives in GetBuildingRoomsHandlerListener, which swaps in a new adapter.
     */
    private void getBuildingRooms(BuildingModelEntity entity) {
        progressBar1.setVisibility(View.VISIBLE);
        // Storing the model here lets onResume reload the same model's rooms after returning from
        // details.
        ValuesSinglton.getInstance().setSelectedModelEntity(entity);
        if (selectedProjectType == Constant.MODEL_TYPE_HOUSING) {
            // Housing passes building number, model code and model price. The item code from
            // ValuesSinglton is converted to a String by concatenation.
            ApiHandler.getInstance().getBuildingRooms(userPref.retrieveAppLang()+"", loginEntity.getPrimaryLang(), selectedSemesterBean.getSemester(), selectedPeriodBean.getPeridCode(),
                    selectedBuildingsEntity.getBuildingNo(), entity.getModelCode(), selectedPeriodBean.getPeriodType(),
                    entity.getPrice(), selectedPeriodBean.getStartDate(), selectedPeriodBean.getEndDate(),
                    selectedSemesterBean.getStudentCurrCode(), ValuesSinglton.getItemCode() + "", selectedProjectType, new GetBuildingRoomsHandlerListener());
        } else {
            // Transport passes city number and transportation code, with an empty string in the
            // price position.
            ApiHandler.getInstance().getBuildingRooms(userPref.retrieveAppLang()+"", loginEntity.getPrimaryLang(), selectedSemesterBean.getSemester(), selectedPeriodBean.getPeridCode(),
                    selectedBuildingsEntity.getCityNo(), entity.getTransportationCode(), selectedPeriodBean.getPeriodType(),
                    "", selectedPeriodBean.getStartDate(), selectedPeriodBean.getEndDate(),
                    selectedSemesterBean.getStudentCurrCode(), ValuesSinglton.getItemCode() + "", selectedProjectType, new GetBuildingRoomsHandlerListener());
        }
    }

    /**
     * Renders one row per room or station from the list it was built with. Positions double as
     * item ids.
     */
    class BuldingRoomAdapter extends BaseAdapter {

        private List<BuildingRoomEntity> mRoomsList;
        private Context mContext;
        private ImageLoader mImageLoader;

        /**
         * Keeps a reference to the caller's list; getCount and getView read it directly on each
         * call.
         */
        public BuldingRoomAdapter(Context context, List<BuildingRoomEntity> roomsList) {
            mRoomsList = roomsList;
            mContext = context;
        }

        @Override
        public int getCount() {
            return mRoomsList.size();
        }

        @Override
        public Object getItem(int position) {
            return mRoomsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused through a ViewHolder stored as the view tag, so view lookups happen
            // only when a row is first inflated.
            final BuildingRoomEntity data = mRoomsList.get(position);
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_building_room_layout, null);
                holder = new ViewHolder();
                holder.textViewRoomNumber = convertView.findViewById(R.id.textViewRoomNumber);
                holder.textViewAvailableBeds = convertView.findViewById(R.id.textViewAvailableBeds);
                holder.ImageViewRoomImage = convertView.findViewById(R.id.ImageViewRoomImage);
                holder.textViewFloorNumber = convertView.findViewById(R.id.textViewFloorNumber);
                holder.textViewRoomPrice = convertView.findViewById(R.id.textViewRoomPrice);
                holder.labelNumber = convertView.findViewById(R.id.labelNumber);
                holder.labelBeds = convertView.findViewById(R.id.labelBeds);
                holder.LinearHeaderleft = convertView.findViewById(R.id.LinearHeaderleft);
                holder.LinearHeaderright = convertView.findViewById(R.id.LinearHeaderright);
                holder.Linearbottomleft = convertView.findViewById(R.id.Linearbottomleft);
                holder.LinearbottomRight = convertView.findViewById(R.id.LinearbottomRight);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The URL is built before the null check. It is used only when an image name exists;
            // otherwise the launcher icon is shown.
            String url = ApiPaths.BASE_IMG_URL_RESOURCES + data.getImageName();
            holder.ImageViewRoomImage.setScaleType(ImageView.ScaleType.FIT_XY);
            if (data.getImageName() != null) {
                // The image loader comes from the CustomVolleyRequestQueue singleton for this
                // activity and is cached in the field on each bind.
                mImageLoader = CustomVolleyRequestQueue.getInstance(ModelsActivity.this).getImageLoader();
                holder.ImageViewRoomImage.setImageUrl(url, mImageLoader);
            } else {
                holder.ImageViewRoomImage.setImageResource(R.mipmap.ic_launcher);
            }
            // Housing rows show room, beds, floor and price, with the currency description
            // appended to the price. For example, price 1200 and currency "SAR" display as "1200
            // SAR".
            if (selectedProjectType == Constant.MODEL_TYPE_HOUSING) {
                holder.Linearbottomleft.setVisibility(View.VISIBLE);
                holder.LinearbottomRight.setVisibility(View.VISIBLE);
                holder.textViewRoomNumber.setText(data.getRoomNo());
                holder.textViewAvailableBeds.setText(data.getAvailableBeds());
                holder.textViewFloorNumber.setText(data.getFloorNo());
                holder.textViewRoomPrice.setText(data.getRoomPrice() + " " + selectedSemesterBean.getCurrDesc());
                // Uses the same trimmed "0" test as the click handler. Full rooms show their bed
                // count and label in red, others in colorAccent, so recycled rows always get their
                // colour reset.
                if (data.getAvailableBeds().trim().equals("0")) {
                    holder.textViewAvailableBeds.setTextColor(getResources().getColor(R.color.red));
                    holder.labelBeds.setTextColor(getResources().getColor(R.color.red));
                } else {
                    holder.textViewAvailableBeds.setTextColor(getResources().getColor(R.color.colorAccent));
                    holder.labelBeds.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            } else {
                // Station rows hide the right header and bottom-right panels. They relabel the two
                // remaining fields as station description and station price plus currency.
                holder.LinearHeaderright.setVisibility(View.GONE);
                holder.LinearbottomRight.setVisibility(View.GONE);
                holder.labelNumber.setText(getResources().getString(R.string.station_Desc));
                holder.labelBeds.setText(getResources().getString(R.string.station_price));
                holder.textViewRoomNumber.setText(data.getStationDesc());
                holder.textViewAvailableBeds.setText(data.getStationPrice() + " " + selectedSemesterBean.getCurrDesc());
            }
            return convertView;
        }

        class ViewHolder {
            TextView textViewRoomNumber, labelNumber, labelBeds, labelfloorNumber, labelroomPrice, textViewAvailableBeds, textViewFloorNumber, textViewRoomPrice;
            NetworkImageView ImageViewRoomImage;
            LinearLayout LinearHeaderleft, LinearHeaderright, LinearbottomRight, Linearbottomleft;
        }

    }

    /**
     * Receives the rooms for the model last requested and hides the spinner on either outcome.
     */
    private class GetBuildingRoomsHandlerListener implements ApiHandlerListener<List<BuildingRoomEntity>> {
        @Override
        public void onSuccess(List<BuildingRoomEntity> response) {
            progressBar1.setVisibility(View.GONE);
            // Each response, including an empty list, replaces the adapter, so an empty response
            // clears the list.
            adapter = new BuldingRoomAdapter(ModelsActivity.this, response);
            listViewBuildingRooms.setAdapter(adapter);
        }

        @Override
        public void onFail(Exception ex) {
            progressBar1.setVisibility(View.GONE);
            // Failures show only the exception's message as a toast; the previous list stays in
            // place.
            showToast(ex.getMessage());
        }
    }

    /**
     * Builds the model selector row from the response and starts loading rooms for the first
     * model.
     */
    private class GetBuildingModelsHandlerListener implements ApiHandlerListener<List<BuildingModelEntity>> {
        @Override
        public void onSuccess(List<BuildingModelEntity> response) {
            progressBar1.setVisibility(View.GONE);
            // Each button is 150 dp wide, converted by Util.dpToPx, and wraps its content in
            // height. All buttons share one LayoutParams instance with 20 px margins.
            int width = Util.dpToPx(ModelsActivity.this, 150);
            final List<Button> listOfButtons = new ArrayList<>();
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 20, 20, 20);
            if (response.size() > 0) {
                // Rooms for the first model are requested before the buttons are built, and the
                // first button is drawn in the selected colour to match.
                getBuildingRooms(response.get(0));
                for (int i = 0; i < response.size(); i++) {
                    final BuildingModelEntity entity = response.get(i);
                    Button myButton = new Button(ModelsActivity.this);
                    if (selectedProjectType == Constant.MODEL_TYPE_HOUSING)
                        myButton.setText(entity.getModelDesc());
                    else
                        myButton.setText(entity.getTransportaionDesc());
                    // The id equals the list index, which changeModelButtonColor relies on. For
                    // example, three models give buttons 0, 1 and 2, with button 0 blue.
                    myButton.setId(i);
                    myButton.setTextColor(getResources().getColor(R.color.white_color));
                    myButton.setAllCaps(false);
                    myButton.setLayoutParams(params);
                    GradientDrawable gd = new GradientDrawable();
                    gd.setShape(GradientDrawable.RECTANGLE);
                    if (i == 0) {
                        gd.setColor(getResources().getColor(R.color.blue_button));
                    } else {
                        gd.setColor(getResources().getColor(R.color.colorPrimary));
                    }
                    gd.setCornerRadius(100.0f);
                    myButton.setBackground(gd);
                    listOfButtons.add(myButton);
                    dynamicLinearLayout.addView(myButton);
                    // The listener captures this iteration's entity and the shared button list. A
                    // tap loads that model's rooms and then recolours the whole row.
                    myButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            getBuildingRooms(entity);
                            changeModelButtonColor((Button) v, listOfButtons);
                        }
                    });
                }
            } else {
                // An empty response builds no buttons and loads no rooms; only a message naming
                // models or transport types is shown.
                if (selectedProjectType == Constant.MODEL_TYPE_HOUSING)
                    showToast(R.string.msg_there_is_no_buildings_models);
                else
                    showToast(R.string.msg_there_is_no_transportation_type);
            }
        }

        @Override
        public void onFail(Exception ex) {
            // As with rooms, a failure hides the spinner and shows the exception message; no
            // buttons are added.
            progressBar1.setVisibility(View.GONE);
            showToast(ex.getMessage());
        }
    }


}
