/*
 * Declares one method that takes a MainActivity to receive its dependencies.
 */
package it.lornero.prontoeasy.ui.view.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
