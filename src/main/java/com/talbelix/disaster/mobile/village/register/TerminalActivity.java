/*
 * Checks with a remote service whether this device is registered and, if it is not, collects a
 * region, a name and a phone number to register it. onCreate binds the views, and initView reads
 * the card number from the app's bound service and starts the first server check through
 * judgeCardRegister. initData asks the server for region data newer than the stored update time,
 * saves it locally, and then builds the region pickers. The four cascading spinners fill the
 * shared code array level by level, and attemptRegister sends that array together with the name
 * and phone. The register button repeats the check, which leads to registration only when the
 * server replies with result "0". One wait dialog is shared, and it is shown or hidden only while
 * the _isVisible flag is set.
 */
package com.talbelix.disaster.mobile.village.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvozo.bdservice.IBDService;
import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.setting.PersonnelSettingActivity;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.uitls.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements DialogControl so that every network call in this screen can show and hide the same
 * wait dialog.
 */
public class TerminalActivity extends Activity implements DialogControl {
    private static final String TAG = "TerminalActivity";
    IBDService ibdService = null;
    /**
     * Created lazily by showWaitDialog and reused until hideWaitDialog dismisses it and clears it
     * back to null.
     */
    private ProgressDialog _waitDialog;
    /**
     * True from onCreate or onStart until onStop; the dialog helpers do nothing while it is false.
     */
    private boolean _isVisible;

    /**
     * Selected region codes, with index 0 for province, 1 for city, 2 for county and 3 for the
     * lowest level; these are the four values sent by attemptRegister.
     */
    private String[] code = new String[4];
    private String province;
    /**
     * Card number as text, empty until read from the service. On the board branch, the value "0"
     * skips the server and shows the success dialog.
     */
    private String bd_card = "";

    private LinearLayout ll_bd_card;
    private LinearLayout ll_ministry;
    private LinearLayout ll_division;
    private LinearLayout ll_terminal;
    private TextView tv_value_province;
    private TextView tv_value_bd;
    private TextView tv_value_imei;
    private TextView tv_value;
    private Spinner tv_value_city;
    private Spinner tv_value_county;
    private Spinner tv_value_country;
    private Spinner tv_spinner_province;
    private EditText tv_value_name;
    private EditText tv_value_phone;

    private Button btn_terminal_register;

    /**
     * Each holder keeps parallel name and code lists, and a spinner position indexes both lists.
     */
    private TerminalCode terminalCode_province;
    private TerminalCode terminalCode_city;
    private TerminalCode terminalCode_county;
    private TerminalCode terminalCode_country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here as well as in onStart because initData shows its wait dialog during onCreate,
        // before onStart has run.
        _isVisible = true;
        setContentView(R.layout.activity_terminal);
        initView();
        initData();
        setOnClickListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        _isVisible = true;
    }

    @Override
    protected void onStop() {
        // Cleared before super.onStop so that callbacks arriving later do not show or dismiss
        // dialogs on a hidden screen.
        _isVisible = false;
        super.onStop();
    }

    public void initView() {
        ll_bd_card = (LinearLayout) findViewById(R.id.ll_bd_card);
        ll_ministry = (LinearLayout) findViewById(R.id.ll_ministry);
        ll_division = (LinearLayout) findViewById(R.id.ll_division);
        ll_terminal = (LinearLayout) findViewById(R.id.ll_terminal);
        tv_value_province = (TextView) findViewById(R.id.tv_value_province);
        tv_value_bd = (TextView) findViewById(R.id.tv_value_bd);
        tv_value_imei = (TextView) findViewById(R.id.tv_value_imei);
        tv_value = (TextView) findViewById(R.id.tv_value);
        tv_spinner_province = (Spinner) findViewById(R.id.tv_spinner_province);
        tv_value_city = (Spinner) findViewById(R.id.tv_value_city);
        tv_value_county = (Spinner) findViewById(R.id.tv_value_county);
        tv_value_country = (Spinner) findViewById(R.id.tv_value_country);
        tv_value_name = (EditText) findViewById(R.id.tv_value_name);
        tv_value_phone = (EditText) findViewById(R.id.tv_value_phone);
        btn_terminal_register = (Button) findViewById(R.id.btn_terminal_register);

        // A RemoteException leaves bd_card unchanged, which is empty on first use, and
        // judgeCardRegister still runs below.
        try {
            if (((VillageDisasterApp) VillageDisasterApp.getContext()).getBdService() != null) {
                // Uses the first element of the IC info array, turned into text.
                bd_card = String.valueOf(((VillageDisasterApp) VillageDisasterApp.getContext()).getBdService().getBDICInfo()[0]);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Starts the server check right away, while the region update from initData may still be
        // in flight.
        judgeCardRegister();
    }

    public void initData() {
        showWaitDialog("数据库更新中...");
        // The last stored update time is sent as startDate, so the server replies only with
        // changes since then.
        OkHttpUtils.post()
                .url("http://api.village-register.example/BDAdapterTools/terminalUpdate/saveBdPhoneBook")
                .addParams("startDate", DatabaseManager.getInstance().getTerminalDao().queryUpdateTime())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        hideWaitDialog();
                        // On a network error the region section stays hidden, so no region can be
                        // picked.
                        ll_terminal.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        hideWaitDialog();
                        TerminalUpdate terminalUpdate = (TerminalUpdate) GsonQuick.fromJsontoBean(response, TerminalUpdate.class);
                        // Only a reply with result "1" is written to the database; otherwise the
                        // pickers are built from the data already stored.
                        if (null != terminalUpdate && terminalUpdate.getResult().equals("1")) {
                            DatabaseManager.getInstance().getTerminalDao().updateCard(terminalUpdate);
                        }
                        hideWaitDialog();
                        // Calls the no-argument showCity, which builds the whole region UI, not
                        // the city-list helper that takes a position.
                        showCity();
                        ll_terminal.setVisibility(View.VISIBLE);
                    }
                });
    }

    public void setOnClickListener() {
        tv_spinner_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid only because terminalCode_province is the same list given
                // to this spinner's adapter through select.
                code[0] = terminalCode_province.getCode().get(position);
                // showCity(position) reads code[0], so code[0] has to be stored before this call.
                select(tv_value_city, showCity(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        tv_value_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                code[1] = terminalCode_city.getCode().get(position);
                Log.e("TAG", code[1]);
                // Loads the children of the chosen city from the local database and replaces the
                // county spinner's items.
                terminalCode_county = DatabaseManager.getInstance().getTerminalDao().queryRegion(code[1]);
                select(tv_value_county, terminalCode_county);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tv_value_county.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                code[2] = terminalCode_county.getCode().get(position);
                Log.e("TAG", code[2]);
                terminalCode_country = DatabaseManager.getInstance().getTerminalDao().queryRegion(code[2]);
                select(tv_value_country, terminalCode_country);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tv_value_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The lowest level only records its code; nothing further is loaded.
                code[3] = terminalCode_country.getCode().get(position);
                Log.e("TAG", code[3]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_terminal_register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Runs the check again; a registration request is sent only if the server then
                // reports the device as unregistered.
                judgeCardRegister();
            }
        });
    }

    /**
     * When CheckUtil.showBoaro() is true, the card number is read again and "0" goes straight to
     * the success dialog. Any other card value, and any device where it is false, goes to the
     * server lookup in showTerminal.
     */
    private void judgeCardRegister() {
        VillageDisasterApp vdApp = (VillageDisasterApp) VillageDisasterApp.getContext();
        if (CheckUtil.showBoaro()) {//波罗板子
            if (vdApp.getBdService() != null) {
                try {
                    bd_card = String.valueOf(vdApp.getBdService().getBDICInfo()[0]);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            Log.i(TAG, "bd_card:" + bd_card);
            if ("0".equals(bd_card)) {
                dialogSuccess();
            } else {
                showTerminal();
            }
        } else {
            showTerminal();
        }
    }

    /**
     * Sends the card, the IMEI and a terminal type looked up locally from both. Result "0" leads
     * to attemptRegister, while any other non-null result opens PersonnelSettingActivity and
     * finishes this screen. A reply with no result, or a network error, only shows a toast.
     */
    private void showTerminal() {
        OkHttpUtils.post()
                .url("http://api.village-register.example/BDAdapterTools/terminalRegisterController/searchTerminalInfo")
                .addParams("compassCard", bd_card)
                .addParams("terminalType", DatabaseManager.getInstance().getTerminalDao().queryBdImeiData(bd_card, CheckUtil.showImei(this)))
                .addParams("imei", CheckUtil.showImei(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        ToastUtil.showToast(TerminalActivity.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAGnn", response);
                        Terminal terminal = (Terminal) GsonQuick.fromJsontoBean(response, Terminal.class);
                        // A reply without a result is no authentication.
                        if (null == terminal || null == terminal.getResult()) {
                            ToastUtil.showToast(TerminalActivity.this, "认证失败");
                            return;
                        }

                        if (terminal.getResult().equals("0")) {
                            Log.e(TAG, "you need register");
                            attemptRegister();
                        } else {
                            Log.i(TAG, "you already register");
                            ToastUtil.showToast(TerminalActivity.this, "认证成功");
                            Intent it = new Intent(TerminalActivity.this, PersonnelSettingActivity.class);
                            startActivity(it);
                            finish();
                        }
                    }
                });
    }

    /**
     * Sends the four region codes, the card, the IMEI, the terminal type, the name and the phone.
     * An integer result of 1 shows the success dialog, and any other reply, including one that
     * cannot be parsed, shows the failure dialog. A network error only hides the wait dialog.
     */
    private void attemptRegister() {
        // prepareForLogin returns true when the name or the phone is empty; the method then
        // returns silently without a request or a message.
        if (prepareForLogin()) {
            return;
        }

        String realName = tv_value_name.getText().toString().trim();
        String mobile = tv_value_phone.getText().toString().trim();

        showWaitDialog();
        OkHttpUtils.post()
                .url("http://api.village-register.example/BDAdapterTools/terminalRegisterController/updateTerminalInfo")
                .addParams("terminalType", DatabaseManager.getInstance().getTerminalDao().queryBdImeiData(bd_card, CheckUtil.showImei(this)))
                .addParams("compassCard", bd_card)
                .addParams("imei", CheckUtil.showImei(this))
                .addParams("province", code[0])
                .addParams("city", code[1])
                .addParams("district", code[2])
                .addParams("townShip", code[3])
                .addParams("realName", realName)
                .addParams("mobile", mobile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        hideWaitDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideWaitDialog();
                        TerminalRegister terminalRegister = (TerminalRegister) GsonQuick.fromJsontoBean(response, TerminalRegister.class);

                        if (null != terminalRegister && terminalRegister.getResult() == 1) {
                            dialogSuccess();
                        } else {
                            dialogFail();
                        }
                    }
                });
    }

    /**
     * Shows only the names, so item i of the spinner matches getCode().get(i) of the same holder.
     */
    private void select(Spinner spin, TerminalCode terminalCodes) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_item, terminalCodes.getName());
        adapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(adapter);
    }

    /**
     * Confirming closes the dialog and finishes the activity; dialogFail below only closes its
     * dialog, so the form stays open for another try.
     */
    protected void dialogSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("登录成功");
        builder.setTitle("提示 !");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                TerminalActivity.this.finish();
            }
        });
        builder.create().show();
    }

    protected void dialogFail() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("登录失败");
        builder.setTitle("提示 !");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * For the four listed province codes, the city level is a one-item list that copies the
     * province's own name and code. For example, choosing the province whose code is
     * "310000000000" gives a city list holding only that entry, so code[1] becomes equal to
     * code[0]. Any other province loads its children from the database by code[0].
     */
    private TerminalCode showCity(int position) {
        boolean isCity_bj = terminalCode_province.getCode().get(position).equals("110000000000");
        boolean isCity_tj = terminalCode_province.getCode().get(position).equals("120000000000");
        boolean isCity_sh = terminalCode_province.getCode().get(position).equals("310000000000");
        boolean isCity_cq = terminalCode_province.getCode().get(position).equals("500000000000");

        if (isCity_bj || isCity_tj || isCity_sh || isCity_cq) {
            // Inside this block, name and code are new local lists; the else branch reads the
            // field code[0].
            List<String> name = new ArrayList<String>();
            List<String> code = new ArrayList<String>();
            name.add(terminalCode_province.getName().get(position));
            code.add(terminalCode_province.getCode().get(position));
            terminalCode_city = new TerminalCode();
            terminalCode_city.setName(name);
            terminalCode_city.setCode(code);

        } else {
            terminalCode_city = DatabaseManager.getInstance().getTerminalDao().queryRegion(code[0]);
        }
        return terminalCode_city;
    }

    /**
     * Fills the IMEI and chooses between two layouts. On board devices the province comes from the
     * card number through showBdprovince. Otherwise the province spinner is shown and filled with
     * the IMEI-matched entries when Build.BOARD is "msm8916", or with every province in all other
     * cases.
     */
    private void showCity() {
        tv_value_imei.setText(CheckUtil.showImei(this));

        if (CheckUtil.showBoaro()) {
            tv_value_bd.setText(bd_card);
            tv_spinner_province.setVisibility(View.GONE);
            ll_bd_card.setVisibility(View.VISIBLE);
            province = DatabaseManager.getInstance().getTerminalDao().queryCityName(bd_card);
            showBdprovince();
        } else {
            ll_bd_card.setVisibility(View.GONE);
            ll_ministry.setVisibility(View.GONE);
            ll_division.setVisibility(View.VISIBLE);
            tv_spinner_province.setVisibility(View.VISIBLE);

            if (Build.BOARD.equals("msm8916")) {
                terminalCode_province = DatabaseManager.getInstance().getTerminalDao().queryImeiname(CheckUtil.showImei(this));

                // When the first name equals the R.string.terminal text, the ministry row replaces
                // the region rows and province() fills all four codes with one fixed value,
                // skipping the cascade.
                if (terminalCode_province.getName().get(0).equals(getString(R.string.terminal))) {
                    tv_value.setText(terminalCode_province.getName().get(0));
                    ll_ministry.setVisibility(View.VISIBLE);
                    ll_division.setVisibility(View.GONE);
                    province();
                } else {
                    ll_ministry.setVisibility(View.GONE);
                    ll_division.setVisibility(View.VISIBLE);
                    tv_value_province.setText(terminalCode_province.getName().get(0));
                    // Stores the first province code before showCity(0), because that method reads
                    // code[0].
                    code[0] = terminalCode_province.getCode().get(0);
                    select(tv_value_city, showCity(0));
                }
            } else {
                terminalCode_province = DatabaseManager.getInstance().getTerminalDao().queryProvince();
            }
            // The province spinner gets its adapter in both sub-branches, including the msm8916
            // case.
            select(tv_spinner_province, terminalCode_province);
        }
    }

    /**
     * Same split as the non-board path, but the province name is looked up from the card number. A
     * match with R.string.terminal uses the fixed codes; otherwise the first province found for
     * the card becomes code[0] and the city spinner is filled.
     */
    private void showBdprovince() {
        if (province.equals(getString(R.string.terminal))) {
            tv_value.setText(province);
            ll_ministry.setVisibility(View.VISIBLE);
            ll_division.setVisibility(View.GONE);
            province();
        } else {
            terminalCode_province = DatabaseManager.getInstance().getTerminalDao().queryCityCode(tv_value_bd.getText().toString());
            ll_ministry.setVisibility(View.GONE);
            ll_division.setVisibility(View.VISIBLE);
            tv_value_province.setText(terminalCode_province.getName().get(0));
            code[0] = terminalCode_province.getCode().get(0);
            select(tv_value_city, showCity(0));
        }
    }

    /**
     * Returns true when either field is empty; it checks only the length, and the text sent is
     * trimmed later.
     */
    private boolean prepareForLogin() {
        return tv_value_name.length() == 0 || tv_value_phone.length() == 0;
    }

    /**
     * Puts the same fixed value into all four levels, which is used when the unit matches
     * R.string.terminal instead of a region.
     */
    private void province() {
        code[0] = "111111";
        code[1] = "111111";
        code[2] = "111111";
        code[3] = "111111";
    }

    /**
     * Uses the R.string.loading text as the message.
     */
    @Override
    public ProgressDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    /**
     * Reuses an existing dialog and only replaces its message. It returns null while the screen is
     * not visible, or when CheckUtil.getWaitDialog gives no dialog.
     */
    @Override
    public ProgressDialog showWaitDialog(String message) {
        if (_isVisible) {
            if (_waitDialog == null) {
                _waitDialog = CheckUtil.getWaitDialog(this, message);
            }
            if (_waitDialog != null) {
                _waitDialog.setMessage(message);
                _waitDialog.show();
            }
            return _waitDialog;
        }
        return null;
    }

    @Override
    public void hideWaitDialog() {
        // Clearing the field after dismiss lets the next showWaitDialog create a new dialog. If
        // dismiss throws, the field keeps the old dialog.
        if (_isVisible && _waitDialog != null) {
            try {
                _waitDialog.dismiss();
                _waitDialog = null;

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }



}
