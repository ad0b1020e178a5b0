/*
 * Declares one method that takes a DayManagementFragment to receive its dependencies.
 */
package it.lornero.prontoeasy.ui.view.day_management.fragments;

public interface DayManagementFragment_GeneratedInjector {
  void injectDayManagementFragment(DayManagementFragment dayManagementFragment);
}
