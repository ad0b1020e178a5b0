/*
 * Declares one method that takes an ActivityEditFragment to receive its dependencies.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.fragments;

public interface ActivityEditFragment_GeneratedInjector {
  void injectActivityEditFragment(ActivityEditFragment activityEditFragment);
}
