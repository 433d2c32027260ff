/*
 * Declares an activity with no members of its own, so all behavior comes from BaseActivity.
 */
package com.drarerix.camera.activity;

import org.ralberel.BaseActivity;

public class IndexActivity extends BaseActivity{
}
