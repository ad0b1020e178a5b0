/*
 * Declares one method that takes a CollaboratorsFragment to receive its dependencies.
 */
package it.lornero.prontoeasy.ui.view.collaborators.fragments;

public interface CollaboratorsFragment_GeneratedInjector {
  void injectCollaboratorsFragment(CollaboratorsFragment collaboratorsFragment);
}
