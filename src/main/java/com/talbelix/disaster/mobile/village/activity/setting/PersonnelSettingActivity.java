/*
 * Lets the user enter or edit their own personnel record: a province, city, county and optional
 * town picked from lists, plus a village name, a person name and a phone. Each area edit box keeps
 * its chosen AreaData in its view tag, and a null tag means nothing has been picked. Touching an
 * area box loads the children of the box above it through PersonnelActivityHandler; the result
 * reaches mHandler, which opens a popup list whose click fills the touched box and clears the
 * boxes below it. Saving checks the tags and texts, builds a Regionalism and a Personnel, and
 * hands them to PersonnelActivityHandler, whose replies return to mHandler to close the progress
 * dialog and report.
 */
package com.talbelix.disaster.mobile.village.activity.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.adapter.AreaListAdapter;
import com.talbelix.disaster.mobile.village.handler.PersonnelActivityHandler;
import com.talbelix.disaster.mobile.village.handler.PersonnelActivityHandler.AreaData;
import com.talbelix.disaster.mobile.village.uitls.ToastUtil;
import com.talbelix.disaster.mobile.village.vo.Personnel;
import com.talbelix.disaster.mobile.village.vo.Regionalism;

import java.util.Arrays;
import java.util.List;

/**
 * 人员设置Activity
 *
 */
public class PersonnelSettingActivity extends SuperActivity {

    public static final int SKIP_ACTIVITY = 10;

    /**
     * The province, city, county and town boxes are filled only from the popup list, and their
     * tags hold the AreaData whose codes a save sends; the village box is typed by hand and
     * carries no tag.
     */
    private EditText provinceET; // 省
    private EditText cityET; // 市
    private EditText countyET; // 区县
    private EditText townET; // 乡镇
    private EditText villageET; // 村

    private EditText psonNameET; // 姓名
    private EditText phoneET; // 电话
    /**
     * Set on each touch-down of an area box and read by the list click, which is how the popup
     * knows which box gets the chosen area.
     */
    private EditText selectedEditText; // 选中的编辑框

    private AreaListAdapter adapter;

    private AlertDialog alertDialog;
    /**
     * Replaced by every area load and every save, so the handler always closes the dialog that was
     * opened last.
     */
    private ProgressDialog progressDialog;

    /**
     * Message codes: SAVE_PERSONNEL_ERROR shows the text, SAVE_PERSONNEL_SUCCESS shows the text and
     * then goes back, REGISTER_PERSONNEL_INFO and UPDATE_PERSONNEL_INFO add or update the given
     * Personnel, FIND_AREA_LIST_SUCCESS opens the area list and FIND_AREA_LIST_ERROR shows an error
     * dialog. All but the add and update codes expect a progress dialog to exist already and a
     * non-null msg.obj.
     */
    SuperHandler<PersonnelSettingActivity> mHandler = new SuperHandler<>(this, new ISuperHandlerListener<PersonnelSettingActivity>() {

        @Override
        public void handleMessage(Message msg, PersonnelSettingActivity activity) {

            switch (msg.what) {
                case PersonnelActivityHandler.SAVE_PERSONNEL_ERROR:

                    progressDialog.cancel();
                    progressDialog.dismiss();

                    // 提示消息
                    ToastUtil.showToast(PersonnelSettingActivity.this, msg.obj.toString());

                    break;
                case PersonnelActivityHandler.SAVE_PERSONNEL_SUCCESS:

                    progressDialog.cancel();
                    progressDialog.dismiss();

                    // 提示消息
                    ToastUtil.showToast(PersonnelSettingActivity.this, msg.obj.toString());

                    onBackPressed();

                    break;
                case PersonnelActivityHandler.REGISTER_PERSONNEL_INFO:
                    // The add and update cases do not close the progress dialog.
                    PersonnelActivityHandler.addPersonnel(PersonnelSettingActivity.this, (Personnel) msg.obj);
                    break;
                case PersonnelActivityHandler.UPDATE_PERSONNEL_INFO:
                    PersonnelActivityHandler.updPersonnel(PersonnelSettingActivity.this, (Personnel) msg.obj);
                    break;
                case PersonnelActivityHandler.FIND_AREA_LIST_SUCCESS:
                    // The array comes either from PersonnelActivityHandler.loadAreaList or, for a
                    // municipality, from the one-entry array built in loadAreaDatas.
                    AreaData[] areaDatas = (AreaData[]) msg.obj;
                    // 显示地址选择框
                    showPopWindow(areaDatas);
                    progressDialog.cancel();             
                    progressDialog.dismiss();
                    break;
                case PersonnelActivityHandler.FIND_AREA_LIST_ERROR:
                    progressDialog.cancel();
                    progressDialog.dismiss();
                    // 错误提示
                    AlertDialog.Builder builder = new AlertDialog.Builder(PersonnelSettingActivity.this);
                    builder.setTitle("错误提示");
                    builder.setMessage(msg.obj.toString());
                    builder.setPositiveButton("确定", null);
                    alertDialog = builder.create();
                    alertDialog.show();
                    
                    break;

            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 页面加载
        setContentView(R.layout.activity_personnel_setting);
        super.onCreate(savedInstanceState);

        // mHandler is handed to the base class here, before any load or save can send it a
        // message.
        setHandler(mHandler);

        // 初始化地址栏
        initAreaEditText();
    }

    @Override
    protected void initActionBarButton(Button leftButton, ImageButton leftImageButton, Button rightButton,
            ImageButton rightImageButton) {

        // 加载返回按钮
        super.initActionBarButton(leftButton, leftImageButton, rightButton, rightImageButton);

        leftImageButton.setVisibility(View.VISIBLE);
        leftImageButton.setImageResource(R.drawable.icon_back);
        leftImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 右侧设置按钮
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.action_save);
        // The right-hand action button is the save button and runs the same validation and save
        // path as onClickByPersonnel.
        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PersonnelSettingActivity.this.onClickByPersonnel(v);
            }
        });
    }

    @Override
    protected void initView() {

        // 初始化地址输入框
        provinceET = (EditText) findViewById(R.id.provinceET);
        cityET = (EditText) findViewById(R.id.cityET);
        countyET = (EditText) findViewById(R.id.countyET);
        townET = (EditText) findViewById(R.id.townET);
        addEditTextOnClickListener(provinceET);
        addEditTextOnClickListener(cityET);
        addEditTextOnClickListener(countyET);
        addEditTextOnClickListener(townET);

        // 村
        villageET = (EditText) findViewById(R.id.villageET);
        psonNameET = (EditText) findViewById(R.id.psonNameET);
        phoneET = (EditText) findViewById(R.id.phoneET);
    }

    /**
     * 初始化地址输入框
     */
    protected void initAreaEditText() {

        // 获取用户人员信息
        Personnel personnel = getDisasterApp().getPersonnel();
        if (personnel == null) {
            return;
        }

        psonNameET.setText(personnel.getPersonnelName());
        phoneET.setText(personnel.getPersonnelCellphone());

        Regionalism regionalism = personnel.getRegionalism();
        if (personnel.getRegionalism() == null) {
            return;
        }

        // Tags are rebuilt from the stored codes and names, so a save made without picking again
        // sends the stored province, city and county back unchanged.
        provinceET.setText(regionalism.getProvinceName());
        provinceET.setTag(new AreaData(null, regionalism.getProvinceCode(), regionalism.getProvinceName()));
        cityET.setText(regionalism.getCityName());
        cityET.setTag(new AreaData(null, regionalism.getCityCode(), regionalism.getCityName()));
        countyET.setText(regionalism.getCountyName());
        countyET.setTag(new AreaData(null, regionalism.getCountyCode(), regionalism.getCountyName()));
        // An absent town shows as empty text and gets no tag, so a save falls back to the county.
        townET.setText(regionalism.getTownName() == null ? "" : regionalism.getTownName());
        townET.setTag(regionalism.getTownCode() == null ? null : new AreaData(null, regionalism.getTownCode(), regionalism.getTownName()));
        villageET.setText(regionalism.getRegionalismName());

    }

    /**
     * 清空输入框内容，并且清空标签值
     * 
     * @param eidtTexts
     *            多个编辑框
     */
    protected void cleanAreaEditText(EditText... eidtTexts) {

        for (EditText et : eidtTexts) {
            et.setTag(null);
            et.setText("");
        }
    }

    /**
     * 设置编辑框的点击回调
     * 
     * @param editText
     *            点击的编辑框
     */
    void addEditTextOnClickListener(final EditText editText) {

        editText.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts a load, so a single touch opens one list, not one for
                // each move or release event.
                int actionType = event.getAction();
                if (actionType == MotionEvent.ACTION_DOWN) {
                    PersonnelSettingActivity.this.selectedEditText = (EditText) v;
                    EditText parentET;

                    if (editText.getId() == R.id.provinceET) {

                        // The province box has no parent box, so the fixed code is sent with a
                        // null parent and no parent check is made.
                        loadAreaDatas("111111", null);

                    } else {

                        if (editText.getId() == R.id.cityET) {
                            parentET = provinceET;
                        } else if (editText.getId() == R.id.countyET) {
                            parentET = cityET;
                        } else if (editText.getId() == R.id.townET) {
                            parentET = countyET;
                        } else {
                            parentET = townET;
                        }

                        // A lower level can only be listed once its parent has a tag; for example,
                        // touching the county box before a city is picked shows toast_city_null
                        // and opens no dialog.
                        if (!checkIsNull(parentET)) {
                            AreaData parentAreaData = (AreaData) parentET.getTag();
                            // The parent's stored code is the key for the child list, so the list
                            // always matches what the box above currently holds.
                            loadAreaDatas(parentAreaData.getCivilRegionalismCode(), parentET);
                        }
                    }
                }
                // Returning false lets the edit box go on handling the touch in its normal way
                // after the load has started.
                return false;
            }

            /**
             * 检查是否为空
             * 
             * @param parentEditText
             *            上级编辑框对象
             * @return true：为空，flase：不为空
             */
            boolean checkIsNull(EditText parentEditText) {

                int viewid = editText.getId();
                boolean isNull = false;
                if (parentEditText.getTag() == null) {

                    // The message names the missing parent of the touched box: city asks for a
                    // province, county for a city, town for a county, and any other box gets the
                    // general area message.
                    int res = viewid == R.id.cityET ? R.string.toast_province_null
                            : viewid == R.id.countyET ? R.string.toast_city_null : viewid == R.id.townET ? R.string.toast_county_null
                                    : R.string.toast_area_null;
                    ToastUtil.showToast(PersonnelSettingActivity.this, res);

                    isNull = true;
                }
                return isNull;
            }

            /**
             * 加载地区列表
             * 
             * @param code
             *            地址代码
             * @param parentEditText
             *            上级编辑框对象
             */
            void loadAreaDatas(String code, EditText parentEditText) {
                
                // A new dialog is made for every load. It is closed by the handler on
                // FIND_AREA_LIST_SUCCESS or FIND_AREA_LIST_ERROR.
                progressDialog= new ProgressDialog(PersonnelSettingActivity.this);
                progressDialog.show();

                // 判断是否为直辖市 true：直辖市（直接显示上级地区）
                List<String> municipalitiesCode = Arrays.asList(getResources().getStringArray(R.array.municipalities_code));
                // For a municipality, the level below the province is the province itself. Its
                // entry is sent straight to FIND_AREA_LIST_SUCCESS and nothing is loaded.
                if (municipalitiesCode.contains(code) && parentEditText.getId() == R.id.provinceET) {
                    AreaData[] areaDatas = {
                        (AreaData) parentEditText.getTag()
                    };
                    // Sending through mHandler means the popup opens and the new progress dialog
                    // is closed by the same code as after a real load.
                    mHandler.sendMessage(mHandler.obtainMessage(PersonnelActivityHandler.FIND_AREA_LIST_SUCCESS, areaDatas));
                } else {
                    // 加载地址列表
                    PersonnelActivityHandler.loadAreaList(PersonnelSettingActivity.this, code);
                }
            }
        });
    }

    /**
     * 保存设置信息
     * 
     * @param view
     *            使用到的View
     */
    public void onClickByPersonnel(View view) {

        // 地址验证
        AreaData proData = (AreaData) provinceET.getTag();
        AreaData citData = (AreaData) cityET.getTag();
        AreaData couData = (AreaData) countyET.getTag();
        AreaData townData = (AreaData) townET.getTag();
        // Province, city and county are required and must carry a code; the town tag is not
        // checked because the town level is optional.
        if (proData == null || proData.getCivilRegionalismCode() == null) {
            ToastUtil.showToast(this, R.string.toast_province_null);
            return;
        }
        if (citData == null || citData.getCivilRegionalismCode() == null) {
            ToastUtil.showToast(this, R.string.toast_city_null);
            return;
        }
        if (couData == null || couData.getCivilRegionalismCode() == null) {
            ToastUtil.showToast(this, R.string.toast_county_null);
            return;
        }

        // Text fields are trimmed first, so a value made only of spaces counts as empty and stops
        // the save with its own toast.
        String villageName = villageET.getText().toString().trim();
        if ("".equals(villageName)) {
            ToastUtil.showToast(this, R.string.toast_village_null);
            return;
        }

        String psonName = psonNameET.getText().toString().trim();
        if ("".equals(psonName)) {
            ToastUtil.showToast(this, R.string.toast_person_null);
            return;
        }

        String psonPhoto = phoneET.getText().toString().trim();
        if ("".equals(psonPhoto)) {
            ToastUtil.showToast(this, R.string.toast_phone_null);
            return;
        }
        
        // 创建进度条
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        
        // 创建地址信息
        Regionalism regionalism = createRegionalismInfo(proData, citData, couData, townData, villageName, psonName, psonPhoto);

        // 创建人员信息
        Personnel personnel = new Personnel(psonName, regionalism, null, psonPhoto);
        // A stored person is updated under its own id.
        if (getDisasterApp().getPersonnel() != null) {
            personnel.setPersonnelId(getDisasterApp().getPersonnel().getPersonnelId());
        }

        // 新增或修改人员信息
        PersonnelActivityHandler.addOrUpdPersonnel(this, personnel);
    }

    /**
     * 创建地址信息
     * 
     * @param proData
     *            省
     * @param citData
     *            市
     * @param couData
     *            区县
     * @param townData
     *            乡镇
     * @param villageName
     *            村
     * @param psonName
     *            姓名
     * @param psonPhoto
     *            电话
     */
    private Regionalism createRegionalismInfo(AreaData proData, AreaData citData, AreaData couData, AreaData townData, String villageName,
            String psonName, String psonPhoto) {

        // The village is stored as the Regionalism itself, and its parent code is the lowest level
        // picked above it.
        Regionalism regionalism = new Regionalism();
        regionalism.setRegionalismName(villageName);

        // With a town picked, the parent code and the town code are both the town's code; with no
        // town tag, the parent code is the county's code and the town code and name stay unset.
        if (townData != null) {
            regionalism.setParentRegionalismCode(townData.getCivilRegionalismCode());
            regionalism.setTownCode(townData.getCivilRegionalismCode());
            regionalism.setTownName(townData.getCivilRegionalismName());
        } else {
            regionalism.setParentRegionalismCode(couData.getCivilRegionalismCode());
        }
        regionalism.setCountyCode(couData.getCivilRegionalismCode());
        regionalism.setCountyName(couData.getCivilRegionalismName());
        regionalism.setCityCode(citData.getCivilRegionalismCode());
        regionalism.setCityName(citData.getCivilRegionalismName());
        regionalism.setProvinceCode(proData.getCivilRegionalismCode());
        regionalism.setProvinceName(proData.getCivilRegionalismName());

        return regionalism;
    }

    /**
     * 显示 地址选择窗口
     * 
     * @param areaDatas
     *            待展示的地址集合对象组
     */
    private void showPopWindow(AreaData[] areaDatas) {

        // 窗口参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout linearLayout = new LinearLayout(this);
        // The layout is inflated without being attached and then added to the wrapper with
        // full-size layout params, so the wrapper fills the whole window.
        View popwindow = LayoutInflater.from(this).inflate(R.layout.area_list_popup_window, linearLayout, false);
        linearLayout.addView(popwindow, layoutParams);
        final PopupWindow popupWindow = new PopupWindow(linearLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, false);

        final ListView listView = (ListView) popwindow.findViewById(R.id.areaListLV);

        // The click listener is attached before the adapter, and it needs the popup reference so
        // one click both records the choice and closes the list.
        addOnItemSelectedListener(popupWindow, listView);

        // A new adapter is made for every popup and replaces the field, so the field always points
        // at the list shown last.
        adapter = new AreaListAdapter(this, areaDatas);
        listView.setAdapter(adapter);
        popupWindow.setFocusable(true);
        // Outside-touchable together with a transparent background drawable lets a touch outside
        // the list close the popup with no choice made.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.update();
        // The popup is centred over the personLL view and covers the screen, so it has to be
        // dismissed before the form can be used again.
        popupWindow.showAtLocation((View) findViewById(R.id.personLL), Gravity.CENTER, 0, 0);
    }

    /**
     * 给列表选项框添加选中事件
     * 
     * @param popupWindow
     *            窗体
     * @param listView
     *            列表引用
     */
    void addOnItemSelectedListener(final PopupWindow popupWindow, ListView listView) {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AreaData ad = (AreaData) ((ListView) parent).getAdapter().getItem(position);
                String code = ad.getCivilRegionalismCode();

                // The touched box's current tag decides whether the pick is a change; an empty box
                // always takes the pick.
                AreaData lastSelectedAreaData = (AreaData) selectedEditText.getTag();

                // Picking the same code again changes nothing; for example, re-picking the current
                // county keeps the chosen town, while picking a different county clears the town.
                if (lastSelectedAreaData == null || (!code.equals(lastSelectedAreaData.getCivilRegionalismCode()))) {
                    selectedEditText.setText(ad.getCivilRegionalismName());
                    selectedEditText.setTag(ad);
                    // Each level clears only the levels below it, so a lower tag can never point
                    // into a parent that is no longer selected.
                    if (selectedEditText.getId() == R.id.provinceET) {
                        cleanAreaEditText(cityET, countyET, townET);
                    }
                    if (selectedEditText.getId() == R.id.cityET) {
                        cleanAreaEditText(countyET, townET);
                    }
                    if (selectedEditText.getId() == R.id.countyET) {
                        cleanAreaEditText(townET);
                    }
                }
                // The popup closes whether or not the pick changed anything.
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void onBackPressed() {

        // With no stored personnel the back path goes through onClickByExitBtnHaneler instead of
        // finishing; a successful save also comes through here.
        Personnel personnel = getDisasterApp().getPersonnel();
        if (personnel == null) {
            onClickByExitBtnHaneler();
        } else {
            this.finish();
        }
    }
}
