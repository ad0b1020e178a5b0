/*
 * Declares shared activity properties: url and selected can be reassigned, while id, uuid, name
 * and imageMap are read-only.
 */
package it.lornero.prontoeasy.data.model.activities_index

interface Activity {
    val id: Int
    val uuid: String
    var url: String?
    var selected: Int?
    val name: String?
    val imageMap: String?
}
