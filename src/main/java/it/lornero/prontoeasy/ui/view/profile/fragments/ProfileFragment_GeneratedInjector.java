/*
 * Declares one method that takes a ProfileFragment to receive its dependencies.
 */
package it.lornero.prontoeasy.ui.view.profile.fragments;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
