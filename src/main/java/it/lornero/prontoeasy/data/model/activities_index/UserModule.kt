/*
 * Declares the module fields shared by UserModuleDto and UserModuleEntity; because it is sealed,
 * its implementers must share this package.
 */
package it.lornero.prontoeasy.data.model.activities_index

sealed interface UserModule {
    val id: Int
    val description: String?
    val key: String?
    val webIconDayMode: String?
    val webIconNightMode: String?
}
