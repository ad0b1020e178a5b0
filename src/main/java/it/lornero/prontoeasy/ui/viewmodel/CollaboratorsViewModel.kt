/*
 * Runs collaborator operations for an activity through a repository and exposes each outcome to
 * the UI as LiveData. Every public method follows the same path: it launches a coroutine in
 * viewModelScope, sets the shared isLoading flag, calls the matching repository method, and posts
 * the returned Resource to that operation's own LiveData. It then clears the flag. Observers watch
 * isLoading and whichever result streams they need, and the methods can be called in any order.
 * One flag serves every operation.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.lornero.prontoeasy.data.model.collaborators.CollaboratorPermissionsModelResponse
import it.lornero.prontoeasy.data.model.collaborators.CollaboratorRolesModelResponse
import it.lornero.prontoeasy.data.model.collaborators.CollaboratorUpdateModelResponse
import it.lornero.prontoeasy.data.model.collaborators.CollaboratorsDeleteModelRequest
import it.lornero.prontoeasy.data.model.collaborators.CollaboratorsDeleteModelResponse
import it.lornero.prontoeasy.data.model.collaborators.CollaboratorsModelResponse
import it.lornero.prontoeasy.data.model.collaborators.InviteCollaboratorModelRequest
import it.lornero.prontoeasy.data.model.collaborators.InviteCollaboratorModelResponse
import it.lornero.prontoeasy.data.model.collaborators.RegisterModelRequest
import it.lornero.prontoeasy.data.model.collaborators.RegisterModelResponse
import it.lornero.prontoeasy.data.model.collaborators.UpdateActiveCollaboratorModelRequest
import it.lornero.prontoeasy.data.model.collaborators.UpdatePendingCollaboratorModelRequest
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.CollaboratorsRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

class CollaboratorsViewModel @Inject constructor() : ViewModel() {
    private val repository = CollaboratorsRepository()

    /**
     * Each operation has a private mutable holder and a public read-only view of it, so only this
     * class can publish results.
     */
    private val _collaborators = MutableLiveData<Resource<CollaboratorsModelResponse>>()
    val collaboratorsLiveData: LiveData<Resource<CollaboratorsModelResponse>> = _collaborators

    private val _collaboratorInvite = MutableLiveData<Resource<InviteCollaboratorModelResponse>>()
    val collaboratorInviteLiveData: LiveData<Resource<InviteCollaboratorModelResponse>> = _collaboratorInvite

    private val _permissions = MutableLiveData<Resource<CollaboratorPermissionsModelResponse>>()
    val permissionsLiveData: LiveData<Resource<CollaboratorPermissionsModelResponse>> = _permissions

    private val _roles = MutableLiveData<Resource<CollaboratorRolesModelResponse>>()
    val rolesLiveData: LiveData<Resource<CollaboratorRolesModelResponse>> = _roles

    /**
     * The active and pending update streams carry the same response type but are kept apart, so an
     * observer of one is not triggered by the other.
     */
    private val _updateActiveCollaborator = MutableLiveData<Resource<CollaboratorUpdateModelResponse>>()
    val updateActiveCollaboratorLiveData: LiveData<Resource<CollaboratorUpdateModelResponse>> = _updateActiveCollaborator

    private val _updatePendingCollaborator = MutableLiveData<Resource<CollaboratorUpdateModelResponse>>()
    val updatePendingCollaboratorLiveData: LiveData<Resource<CollaboratorUpdateModelResponse>> = _updatePendingCollaborator

    private val _deleteCollaborators = MutableLiveData<Resource<CollaboratorsDeleteModelResponse>>()
    val deleteCollaboratorsLiveData: LiveData<Resource<CollaboratorsDeleteModelResponse>> = _deleteCollaborators

    private val _acceptInvitation = MutableLiveData<Resource<RegisterModelResponse>>()
    val acceptInvitationLiveData: LiveData<Resource<RegisterModelResponse>> = _acceptInvitation

    /**
     * Starts as false, so an observer attached before any call receives a defined value rather
     * than nothing.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading


    fun fetchCollaborators(
        authorization: String,
        activityType: String,
        activityId: Int
    ) {
        // viewModelScope runs on the main dispatcher, which is what lets the lines below assign
        // LiveData.value directly. The coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            _isLoading.value = true
            // postValue delivers on a later main-thread pass, while the value assignment on the
            // next line takes effect immediately. Observers may therefore see isLoading become
            // false slightly before the new collaborator list arrives.
            _collaborators.postValue(repository.listCollaborators(authorization, activityType, activityId))
            _isLoading.value = false
        }
    }
    /**
     * Sends the request body for the given activity type and id. The outcome goes to
     * collaboratorInviteLiveData, not to the collaborator list, so callers refresh the list
     * themselves if needed.
     */
    fun inviteCollaborator(
        authorization: String,
        activityType: String,
        activityId: Int,
        inviteCollaboratorsModelRequest: InviteCollaboratorModelRequest
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _collaboratorInvite.postValue(
                repository.inviteCollaborators(authorization, activityType, activityId, inviteCollaboratorsModelRequest)
            )
            _isLoading.value = false
        }
    }

    /**
     * Permissions and roles share the same path arguments but publish to separate streams, so both
     * can be requested together.
     */
    fun fetchPermissions(authorization: String, activityType: String, activityId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            _permissions.postValue(repository.fetchCollaboratorsPermissions(authorization, activityType, activityId))
            _isLoading.value = false
        }
    }

    fun fetchRoles(authorization: String, activityType: String, activityId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            _roles.postValue(repository.fetchCollaboratorsRoles(authorization, activityType, activityId))
            _isLoading.value = false
        }
    }

    /**
     * Passes the request straight to repository.updateCollaborators. Pending collaborators use
     * updatePendingCollaborator instead, which has its own request type.
     */
    fun updateActiveCollaborator(
        authorization: String,
        activityType: String,
        activityId: Int,
        updateCollaboratorsModelRequest: UpdateActiveCollaboratorModelRequest
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _updateActiveCollaborator.postValue(repository.updateCollaborators(authorization, activityType, activityId, updateCollaboratorsModelRequest))
            _isLoading.value = false
        }
    }

    fun updatePendingCollaborator(
        authorization: String,
        activityType: String,
        activityId: Int,
        updatePendingCollaboratorsModelRequest: UpdatePendingCollaboratorModelRequest
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _updatePendingCollaborator.postValue(repository.updatePendingCollaborators(authorization, activityType, activityId, updatePendingCollaboratorsModelRequest))
            _isLoading.value = false
        }
    }

    /**
     * The request object carries which collaborators to remove. The activity type and id only
     * scope the call.
     */
    fun deleteCollaborators(
        authorization: String,
        activityType: String,
        activityId: Int,
        deleteCollaboratorsModelRequest: CollaboratorsDeleteModelRequest
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _deleteCollaborators.postValue(repository.deleteCollaborators(authorization, activityType, activityId, deleteCollaboratorsModelRequest))
            _isLoading.value = false
        }
    }

    /**
     * Unlike the other operations, this takes no authorization or activity arguments. Only the
     * request body is forwarded to the repository.
     */
    fun acceptInvitation(
        acceptCollaboratorInvitationModelRequest: RegisterModelRequest
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _acceptInvitation.postValue(repository.acceptCollaboratorInvitation(acceptCollaboratorInvitationModelRequest))
            _isLoading.value = false
        }
    }
}
