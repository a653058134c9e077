/*
 * Empty activity that inherits all its behaviour from SuperActivity.
 */
package com.talbelix.disaster.mobile.village.activity.history;

import com.talbelix.disaster.mobile.village.activity.SuperActivity;

public class ShowHistoryInfoActivity extends SuperActivity {

}
