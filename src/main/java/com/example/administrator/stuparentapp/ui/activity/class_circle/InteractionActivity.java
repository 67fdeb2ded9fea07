package com.example.administrator.stuparentapp.ui.activity.class_circle;

/**
 * 家校互动 (push 5032 opens it with no extras): the interactions of every type, in progress or
 * ended, as InteractionSingleTypeActivity shows one type.
 */
public class InteractionActivity extends InteractionSingleTypeActivity {
}
