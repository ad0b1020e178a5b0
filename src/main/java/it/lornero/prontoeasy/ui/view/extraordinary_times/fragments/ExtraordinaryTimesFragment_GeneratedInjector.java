/*
 * Declares one method that takes an ExtraordinaryTimesFragment to receive its dependencies.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.fragments;

public interface ExtraordinaryTimesFragment_GeneratedInjector {
  void injectExtraordinaryTimesFragment(ExtraordinaryTimesFragment extraordinaryTimesFragment);
}
