package it.lornero.prontoeasy.data.model.activities_index

/**
 * Same module fields as the DTO, plus activityId linking the module to an activity.
 */
data class UserModuleEntity(
    override val id: Int,
    val activityId: Int,
    override val description: String?,
    override val key: String?,
    override val webIconDayMode: String?,
    override val webIconNightMode: String?,
) : UserModule
