/*
 * Shows the index item entry form for the current disaster and sends the report. The disaster kind
 * code from the intent picks one of two layouts and the matching set of numeric fields. Each field
 * gets a watcher that limits decimals, a focus listener that runs rule checks when the field loses
 * focus, and an editor listener that drops focus on Done. Pressing report stores a pending
 * OnReportedListener and forces the focused field to lose focus, so that field's check decides
 * whether setReportDatas builds the report and SendReportService receives it. A long press can
 * send over BeiDou instead when both BeiDou preferences are on.
 */
package com.talbelix.disaster.mobile.village.activity.item;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.activity.base.HomePageActivity;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.constants.Constants.PreferenceConstants;
import com.talbelix.disaster.mobile.village.service.ISendService;
import com.talbelix.disaster.mobile.village.service.SendReportService;
import com.talbelix.disaster.mobile.village.uitls.DialogUtil;
import com.talbelix.disaster.mobile.village.uitls.ToolsUtil;
import com.talbelix.disaster.mobile.village.vo.Disaster;
import com.talbelix.disaster.mobile.village.vo.DisasterKind;
import com.talbelix.disaster.mobile.village.vo.IndexItem;
import com.talbelix.disaster.mobile.village.vo.ReportData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexItemActivity extends SuperActivity {
	/**
	 * Most fraction digits kept while typing, and the scale passed to ToolsUtil when the two sides
	 * of a rule are compared.
	 */
	private static final int INDEXITEM_DECIMAL_DIGITS = 4;

	/**
	 * Read for the BeiDou switches on each report click or long press; assigned in onCreate after
	 * super.onCreate.
	 */
	protected SharedPreferences mPreferences;

	private static final String TAG = "IndexItemActivity";

	// 存储采集项 key 采集项代码,value 采集项值
	private Map<String, String> values = new HashMap<String, String>();
	/**
	 * One field per index item; each view's tag holds its item code, which the rule checks use.
	 * Fields not bound for the current layout stay null.
	 */
	private EditText A008;
	private EditText A020;
	private EditText A021;
	private EditText A022;
	private EditText A043;
	private EditText A017;
	private EditText A018;
	private EditText A023;
	private EditText A038;
	private EditText A009;
	private EditText A010;
	private EditText A012;
	private EditText A019;
	private EditText A026;
	private EditText A030;
	private EditText A034;
	/**
	 * Tried in this order by resolveRule: the two-character operators come first, otherwise "3>=2"
	 * would split on ">" into "3" and "=2" and be accepted.
	 */
	private final String ops[] = new String[] { ">=", "<=", ">", "<", "=" };
	private EditText A015;
	/**
	 * Disaster kind code from the launching intent; "D01" selects the alternate layout, field set
	 * and report fields.
	 */
	private String dkcode = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Precondition: the launching intent carries extras, since getExtras() returns null
		// otherwise and this call would throw.
		dkcode = this.getIntent().getExtras()
				.getString("DISASTER_KIND_CODE");
		int layoutId = R.layout.activity_indexitem;
		if ("D01".equals(dkcode)) {
			layoutId = R.layout.activity_indexitem_gh;
		}
		this.setContentView(layoutId);
		super.onCreate(savedInstanceState);
		mPreferences = this.getSharedPreferences(
				PreferenceConstants.PREFERENCES_NAME,
				Activity.MODE_PRIVATE);
	}

	@Override
	protected void initActionBarButton(Button leftButton, Button rightButton) {
		super.initActionBarButton(leftButton, rightButton);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(R.string.home_page_title);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IndexItemActivity.this.onClickByHomePageBtn(v);
			}
		});

		// init right side action bar button
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(R.string.action_report);
		
		// The long-click listener returns true, which consumes the press so the normal report
		// click does not also fire.
		rightButton.setOnLongClickListener(onLongClickListener);
		
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					IndexItemActivity.this.reportOnClick(v);
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			// The prompt appears only when both the BeiDou switch and the manual option are on;
			// otherwise the long press does nothing but is still consumed.
			boolean bValve = mPreferences.getBoolean(
					PreferenceConstants.KEY_BEIDOU_VALVE, false);
			boolean bManual = mPreferences.getBoolean(
					PreferenceConstants.KEY_BEIDOU_MANUAL, false);
			if (bValve && bManual) {
				showPrompt();
			}
			return true;
		}

		void showPrompt() {
			AlertDialog.Builder builder = new AlertDialog.Builder(IndexItemActivity.this);
			builder.setTitle(IndexItemActivity.this
					.getString(R.string.alert_title_info_prompt));
			builder.setMessage(IndexItemActivity.this
					.getString(R.string.disaster_reported_prompt));
			builder.setPositiveButton(
					IndexItemActivity.this.getString(R.string.alert_ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
							try {
								// Sends straight away over BeiDou. Unlike reportOnClick, this path
								// does not force validation of a field that still has focus.
								reportedDatasHandler(ISendService.SendMedia.BEIDOU);
							} catch (CloneNotSupportedException e) {
								Log.i(TAG, e.getMessage(), e);
							}
						}
					});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	};

	@Override
	protected void initView() {
		// Both layouts share A008, A020, A021, A022 and A043. The remaining lookups depend on
		// dkcode, so the fields of the other layout are left null.
		this.A008 = (EditText) findViewById(R.id.A008);
		this.addActionListener(this.A008);

		this.A020 = (EditText) findViewById(R.id.A020);
		this.addActionListener(this.A020);
		this.A021 = (EditText) findViewById(R.id.A021);
		this.addActionListener(this.A021);
		this.A022 = (EditText) findViewById(R.id.A022);
		this.addActionListener(this.A022);
		this.A043 = (EditText) findViewById(R.id.A043);
		this.addActionListener(this.A043);
		if ("D01".equals(dkcode)) {
			this.A017 = (EditText) findViewById(R.id.A017);
			this.addActionListener(this.A017);
			this.A018 = (EditText) findViewById(R.id.A018);
			this.addActionListener(this.A018);
			this.A023 = (EditText) findViewById(R.id.A023);
			this.addActionListener(this.A023);
			this.A038 = (EditText) findViewById(R.id.A038);
			this.addActionListener(this.A038);
		} else {
			this.A009 = (EditText) findViewById(R.id.A009);
			this.addActionListener(this.A009);
			this.A010 = (EditText) findViewById(R.id.A010);
			this.addActionListener(this.A010);
			this.A012 = (EditText) findViewById(R.id.A012);
			this.addActionListener(this.A012);
			this.A019 = (EditText) findViewById(R.id.A019);
			this.addActionListener(this.A019);
			this.A026 = (EditText) findViewById(R.id.A026);
			this.addActionListener(this.A026);
			this.A030 = (EditText) findViewById(R.id.A030);
			this.addActionListener(this.A030);
			this.A034 = (EditText) findViewById(R.id.A034);
			this.addActionListener(this.A034);
		}
	}

	/**
	 * The three listeners work together: the editor listener clears focus, which fires the focus
	 * listener that validates.
	 */
	void addActionListener(EditText editText) {
		this.addTextChangedListener(editText);
		this.addOnFocusChangeListener(editText);
		this.addOnEditorActionListener(editText);
	}

	void addOnEditorActionListener(final EditText editText) {
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Done hides the keyboard and clears focus, which triggers the focus-loss
				// validation. Returning false lets the default IME handling run as well.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager inputManager = (InputMethodManager) IndexItemActivity.this
							.getApplicationContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					editText.clearFocus();
				}
				return false;
			}
		});
	}

	void addTextChangedListener(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Trims the fraction to four digits as the user types: "1.234567" splits into "1"
				// and "234567" and is rewritten as "1.2345", with the cursor moved to the end.
				// setText re-enters this watcher, but the second pass finds four digits and stops.
				if (isCheck(s.toString())) {
					if (s.toString().contains(".")) {
						String[] texts = s.toString().split("\\.");
						// A trailing dot such as "5." splits into one part, because split drops
						// trailing empty strings, so the text is left alone.
						if (texts.length != 1) {
							if (texts[1].length() > IndexItemActivity.INDEXITEM_DECIMAL_DIGITS) {
								editText.setText(texts[0] + "."
										+ texts[1].substring(0, IndexItemActivity.INDEXITEM_DECIMAL_DIGITS));
								editText.setSelection(editText.length());
							}
						}

					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (isCheck(s.toString())) {
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (isCheck(s.toString())) {
					// A lone "." is cleared, leaving the field empty.
					if (".".equals(s.toString())) {
						s.clear();
					}
				}
			}

			boolean isCheck(String text) {
				if (!"".equals(text)) {
					return true;
				}
				return false;

			}
		});
	}

	void addOnFocusChangeListener(final EditText editText) {
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText editText = (EditText) v;
				String itemCode = editText.getTag().toString();
				String itemValue = editText.getText().toString();
				// The value at focus gain is remembered in values, so that a failed check can
				// restore it through showCheckErrorDialog.
				if (hasFocus) {
					editText.setHint("");
					values.put(itemCode, itemValue);
				} else {
					// Every field is passed so that a rule expression can reference other items;
					// null entries from the other layout are skipped in
					// checkReportItemValueHandler.
					List<String> checkMsgs = this.checkReportItemValue(
							itemCode, editText.getText().toString(), new EditText[] {
									A008, A009, A010, A012, A015, A017,
									A018, A019, A020, A021, A022, A023, A026,
									A030, A034, A038, A043 });
					// A pending report click is resolved once, by the first field to lose focus. A
					// failed check cancels the send, and a passing check lets onReported send; the
					// listener is nulled either way.
					if (!checkMsgs.isEmpty()) {
						checkFailureHandler(editText, checkMsgs);
						if (mReportedListener != null) {
							mReportedListener.onReported(false);
							mReportedListener = null;
						}
					} else {
						if (mReportedListener != null) {
							mReportedListener.onReported(true);
							mReportedListener = null;
						}
					}
					// An empty field gets its unit back as the hint, looked up by its tag code in
					// the app's index items.
					editText.setTextColor(Color.WHITE);
					if ("".equals(itemValue)) {
						IndexItem indexItem = getDisasterApp()
								.getIndexItems().get(itemCode);
						editText.setHint(indexItem.getIndexItemUnit());
					}
				}
			}

			// Each rule string is "expression|message|kind codes". A rule applies when its text
			// contains this item code and the current disaster kind is among the comma-separated
			// codes. This item's value (0 if empty), then every other field's value, is
			// substituted into the expression before it is split and compared. For "A020<=A008"
			// with A020 = 3 and A008 = 10, the text becomes "3<=10", which passes; a failing rule
			// adds its message.
			final List<String> checkReportItemValue(String itemCode,
					String itemValue, EditText[] editTexts) {
				String[] ruleStrs = getResources().getStringArray(
						R.array.index_item_check_rule);
				List<String> checkMsgs = new ArrayList<String>();
				for (String rule : ruleStrs) {
					if (rule.contains(itemCode)) {
						String[] rules = rule.split("\\|");
						if (isCheck(rules[2])) {
							rules[0] = rules[0].replace(itemCode, itemValue.equals("") ? "0" : itemValue);
							checkReportItemValueHandler(rules, editTexts);
							String[] _rule_data = resolveRule(rules[0]);
							// A rule whose expression matches no operator is skipped rather than
							// reported as a failure.
							if (_rule_data != null) {
								boolean result = compareRule(_rule_data);
								if (!result) {
									checkMsgs.add(rules[1]);
								}
							}
						}
					}
				}
				return checkMsgs;
			}

			// Splits the comma list and checks for an exact match with the current disaster's kind
			// code.
			final boolean isCheck(String disasterKindCode) {
				Disaster disaster = getDisasterApp().getDisaster();
				DisasterKind disasterKind = disaster.getDisasterKind();
				String[] disasterKindCodes = disasterKindCode
						.split("\\,");
				return Arrays.asList(disasterKindCodes).contains(
						disasterKind.getDisasterKindCode());
			}

			// Mutates rules[0] in place, replacing every occurrence of each bound field's tag code
			// with that field's text, and uses "0" for empty fields.
			void checkReportItemValueHandler(String[] rules,
					EditText[] editTexts) {
				for (EditText _editText : editTexts) {
					if (_editText != null) {
						String itemCode = _editText.getTag().toString();
						String itemValue = _editText.getText().toString();
						if (itemValue.equals(""))
							itemValue = "0";
						if (rules[0].contains(itemCode)) {
							rules[0] = rules[0].replace(itemCode, itemValue);
						}
					}
				}
			}

			// Returns {left, right, operator} for the first operator that splits the expression
			// into exactly two parts, or null if none does. split treats the operator as a regular
			// expression, and these symbols match literally.
			String[] resolveRule(String indexItemRule) {
				String[] ruleDatas = null;
				for (String op : ops) {
					String[] tempStrs = indexItemRule.split(op);
					if (tempStrs.length == 2) {
						ruleDatas = new String[] { tempStrs[0], tempStrs[1], op };
						break;
					}
				}
				return ruleDatas;
			}

			// Both sides go through ToolsUtil.countNumberByStr with four digits and HALF_UP before
			// they are compared as doubles.
			boolean compareRule(String[] datas) {
				String itemValue = ToolsUtil.countNumberByStr(datas[0],
						IndexItemActivity.INDEXITEM_DECIMAL_DIGITS, RoundingMode.HALF_UP);
				String value = ToolsUtil.countNumberByStr(datas[1],
						IndexItemActivity.INDEXITEM_DECIMAL_DIGITS, RoundingMode.HALF_UP);
				return compareNubmber(itemValue, value, datas[2]);
			}

			// An operator outside the five handled here gives false, so the rule counts as failed.
			boolean compareNubmber(String itemValue, String value, String op) {
				boolean result = false;
				if (">".equals(op)) {
					result = Double.valueOf(itemValue) > Double.valueOf(value);
				} else if ("<".equals(op)) {
					result = Double.valueOf(itemValue) < Double.valueOf(value);
				} else if ("=".equals(op)) {
					result = Double.valueOf(itemValue).doubleValue() == Double
							.valueOf(value).doubleValue();
				} else if (">=".equals(op)) {
					result = Double.valueOf(itemValue) >= Double
							.valueOf(value);
				} else if ("<=".equals(op)) {
					result = Double.valueOf(itemValue) <= Double
							.valueOf(value);
				}
				return result;
			}
			

		});
	}

	/**
	 * Joins the messages one per line, with no newline before the first.
	 */
	public final void checkFailureHandler(EditText editText, List<?> datas) {
		StringBuilder checkMsgs = new StringBuilder();
		for (int i = 0; i < datas.size(); i++) {
			checkMsgs.append(((i == 0) ? "" : "\n") + datas.get(i));
		}
		this.showCheckErrorDialog(editText, checkMsgs.toString());
	}

	/**
	 * Back or an outside touch cannot dismiss the dialog, so the user must press OK. With a field,
	 * OK colours it red, restores the value saved when it gained focus and gives it focus again.
	 * With null, as passed from setReportDatas, OK only closes the dialog.
	 */
	final void showCheckErrorDialog(final EditText editText, String msgs) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		builder.setTitle("错误提示");
		builder.setMessage(msgs);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.cancel();
						dialog.dismiss();
						if (editText != null) {
							setEditText();
						}
					}

					void setEditText() {
						editText.setTextColor(Color.RED);
						String itemCode = editText.getTag().toString();
						editText.setText(values.get(itemCode));
						editText.requestFocus();
					}
				});

		AlertDialog alertDialog = builder.create();
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	/**
	 * Pending send action for one report click. reportOnClick sets it, and whichever of the focus
	 * listener or checkIndexItemValue resolves it then clears it.
	 */
	public OnReportedListener mReportedListener;

	public void reportOnClick(final View view) throws CloneNotSupportedException {
		final boolean bValve = mPreferences.getBoolean(
				PreferenceConstants.KEY_BEIDOU_VALVE, false);
		final boolean bAuto = mPreferences.getBoolean(
				PreferenceConstants.KEY_BEIDOU_AUTO, false);

		// The listener nulls itself before sending, so a later focus change cannot trigger a
		// second send. The media is NETWORK_BEIDOU only when both the BeiDou switch and the auto
		// option are on; otherwise it is NETWORK.
		mReportedListener = new OnReportedListener() {
			@Override
			public void onReported(boolean isReported) {
				mReportedListener = null;
				try {
					if (isReported)
						reportedDatasHandler(bValve && bAuto ? ISendService.SendMedia.NETWORK_BEIDOU
								: ISendService.SendMedia.NETWORK);
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}

		};
		this.checkIndexItemValue(view);
	}

	/**
	 * If a text field has focus, focus moves briefly to the button, which forces that field's
	 * validation and resolves the pending listener. The button is then made non-focusable again.
	 * Otherwise every field was checked when it lost focus, and the listener goes on to send.
	 */
	private void checkIndexItemValue(final View view) {
		View v = getCurrentFocus();
		if (v instanceof EditText) {
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
			view.requestFocus();
			view.requestFocusFromTouch();
			view.setFocusable(false);
			view.setFocusableInTouchMode(false);
		} else {
			// Non-null here because reportOnClick assigns it just before calling this method.
			mReportedListener.onReported(true);
		}
	}

	private void reportedDatasHandler(ISendService.SendMedia sendMedia) throws CloneNotSupportedException{
		// Nothing is sent when setReportDatas rejects the data; its error dialog has already been
		// shown.
		if (this.setReportDatas()) {
			Intent intent = new Intent(IndexItemActivity.this,
					SendReportService.class);
			// setReportDatas stored the report on the app's disaster, and a clone() of that
			// disaster is what goes into the intent.
			Disaster disaster = ((VillageDisasterApp) getApplication()).getDisaster().clone();
			intent.putExtra(ISendService.DISASTER_DATA, disaster);
			intent.putExtra(ISendService.SEND_MODEL, sendMedia);
			this.startService(intent);
			exeSkipActivity();
		}

	}

	/**
	 * After the send has started, OK on the confirmation opens the home page and finishes this
	 * activity.
	 */
	private void exeSkipActivity() {
		AlertDialog.Builder builder = DialogUtil.getMessageAlertBuilder(this,
				R.string.alert_disaster_reported_msg,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
						IndexItemActivity.this
								.skipActivity(HomePageActivity.class);
						finish();
					}
				}, null);
		DialogUtil.showDialog(builder, false, false);
	}

	/**
	 * Collects the index item values into the current disaster's report.
	 * Returns false and shows an error if the affected population is empty or 0.
	 */
	boolean setReportDatas() {
		ReportData reportData = new ReportData();
		boolean reportSave = true;

		// indexItem effected number
		BigDecimal effectedNum = getIndexItemValue(A008);
		// compareTo, not equals, is used so that zero at any scale is caught: "0.00" compares
		// equal to ZERO and is rejected.
		if (effectedNum == null
				|| effectedNum.compareTo(BigDecimal.ZERO) == 0) {
			reportSave = false;
			
			showCheckErrorDialog(null,"受灾人口必须大于0");
		} else {
			reportData.setA008(getIndexItemValue(A008));
			reportData.setA020(getIndexItemValue(A020));
			reportData.setA021(getIndexItemValue(A021));
			reportData.setA022(getIndexItemValue(A022));
			reportData.setA043(getIndexItemValue(A043));
			// Only the fields bound for the current layout are read; the others are never set on
			// reportData.
			if ("D01".equals(dkcode)) {
				reportData.setA017(getIndexItemValue(A017));
				reportData.setA018(getIndexItemValue(A018));
				reportData.setA023(getIndexItemValue(A023));
				reportData.setA038(getIndexItemValue(A038));
			} else {
				reportData.setA009(getIndexItemValue(A009));
				reportData.setA010(getIndexItemValue(A010));
				reportData.setA012(getIndexItemValue(A012));
				reportData.setA019(getIndexItemValue(A019));
				reportData.setA026(getIndexItemValue(A026));
				reportData.setA030(getIndexItemValue(A030));
				reportData.setA034(getIndexItemValue(A034));
			}
			Disaster disaster = this.getDisasterApp().getDisaster();
			disaster.getReport().setReportData(reportData);
		}

		return reportSave;
	}

	/*
	 * if value is blank,return null.
	 */
	BigDecimal getIndexItemValue(EditText editText) {
		// Non-empty text goes straight to new BigDecimal, which throws NumberFormatException for
		// text that is not a number.
		String value = editText.getText().toString();
		return "".equals(value) ? null : new BigDecimal(editText.getText()
				.toString());
	}

	/**
	 * Receives the result of one validation pass; true means the report may be sent.
	 */
	protected interface OnReportedListener {
		public void onReported(boolean isReported);
	}
}
