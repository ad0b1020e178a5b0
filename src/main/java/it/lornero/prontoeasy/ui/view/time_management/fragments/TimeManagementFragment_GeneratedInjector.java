/*
 * Declares one method that takes a TimeManagementFragment to receive its dependencies.
 */
package it.lornero.prontoeasy.ui.view.time_management.fragments;

public interface TimeManagementFragment_GeneratedInjector {
  void injectTimeManagementFragment(TimeManagementFragment timeManagementFragment);
}
