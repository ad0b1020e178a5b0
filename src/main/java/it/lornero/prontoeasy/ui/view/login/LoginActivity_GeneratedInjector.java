/*
 * Declares one method that takes a LoginActivity to receive its dependencies.
 */
package it.lornero.prontoeasy.ui.view.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
