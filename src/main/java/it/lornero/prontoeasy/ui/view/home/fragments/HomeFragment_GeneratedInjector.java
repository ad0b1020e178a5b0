/*
 * Declares one method that takes a HomeFragment to receive its dependencies.
 */
package it.lornero.prontoeasy.ui.view.home.fragments;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
