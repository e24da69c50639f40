/*
 * Stand-in for the AutoLayout library's activity (no registry serves it): the AppCompatActivity
 * that BaseActivity extends. It lays out views as written, without rescaling them.
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
