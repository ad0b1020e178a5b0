/*
 * Exposes the collaborator endpoints of the network API as suspend functions. Each one passes its
 * arguments unchanged to the matching method on RetrofitInstance.api, inside the safeApiCall
 * inherited from BaseRepo, and returns the Resource that call produces. The class keeps no state
 * of its own, and every method reads the same api reference. Every call except
 * acceptCollaboratorInvitation is scoped by an authorization string plus an activityType and
 * activityId pair.
 */
package it.lornero.prontoeasy.data.repositories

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
import it.lornero.prontoeasy.data.network.RetrofitInstance
import it.lornero.prontoeasy.data.network.Resource

/**
 * Declares no fields or constructor parameters, so any instance behaves the same as any other.
 */
class CollaboratorsRepository : BaseRepo() {

    /**
     * Nothing checks activityType or activityId here, so an empty type or a zero id still goes to
     * the API as given.
     */
    suspend fun listCollaborators(
        authorization: String, activityType: String, activityId: Int
    ): Resource<CollaboratorsModelResponse> {
        // The request runs inside the lambda given to safeApiCall, so callers get whatever
        // Resource that helper builds rather than the raw API result.
        return safeApiCall {
            RetrofitInstance.api.listCollaborators(authorization, activityType, activityId)
        }
    }

    /**
     * The invite body goes through untouched, and its answer is typed separately from the update
     * calls.
     */
    suspend fun inviteCollaborators(
        authorization: String, activityType: String, activityId: Int, inviteCollaboratorsModelRequest: InviteCollaboratorModelRequest
    ): Resource<InviteCollaboratorModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.inviteCollaborators(authorization, activityType, activityId, inviteCollaboratorsModelRequest)
        }
    }

    /**
     * Shares its scoping arguments with fetchCollaboratorsRoles; the two lookups differ only in
     * endpoint and response type.
     */
    suspend fun fetchCollaboratorsPermissions(
        authorization: String, activityType: String, activityId: Int
    ): Resource<CollaboratorPermissionsModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.fetchCollaboratorsPermissions(authorization, activityType, activityId)
        }
    }

    suspend fun fetchCollaboratorsRoles(
        authorization: String, activityType: String, activityId: Int
    ): Resource<CollaboratorRolesModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.fetchCollaboratorsRoles(authorization, activityType, activityId)
        }
    }

    /**
     * Takes the body type for active collaborators, while updatePendingCollaborators takes the
     * pending one, and both return CollaboratorUpdateModelResponse.
     */
    suspend fun updateCollaborators(
        authorization: String, activityType: String, activityId: Int, updateCollaboratorsModelRequest: UpdateActiveCollaboratorModelRequest
    ): Resource<CollaboratorUpdateModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.updateCollaborators(authorization, activityType, activityId, updateCollaboratorsModelRequest)
        }
    }

    suspend fun updatePendingCollaborators(
        authorization: String, activityType: String, activityId: Int, updatePendingCollaboratorsModelRequest: UpdatePendingCollaboratorModelRequest
    ): Resource<CollaboratorUpdateModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.updatePendingCollaborators(authorization, activityType, activityId, updatePendingCollaboratorsModelRequest)
        }
    }

    /**
     * The collaborators to remove travel in a request body rather than as separate parameters.
     */
    suspend fun deleteCollaborators(
        authorization: String, activityType: String, activityId: Int, deleteCollaboratorsModelRequest: CollaboratorsDeleteModelRequest
    ): Resource<CollaboratorsDeleteModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.deleteCollaborators(authorization, activityType, activityId, deleteCollaboratorsModelRequest)
        }
    }

    /**
     * Takes only a RegisterModelRequest, with no authorization or activity arguments.
     */
    suspend fun acceptCollaboratorInvitation(
        acceptCollaboratorInvitationModelRequest: RegisterModelRequest
    ): Resource<RegisterModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.acceptCollaboratorInvitation(acceptCollaboratorInvitationModelRequest)
        }
    }

}
