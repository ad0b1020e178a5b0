/*
 * Pairs one activity with the platforms, photo and video connections and feeds it can be published
 * to, plus flags for how its list row behaves.
 */
package it.lornero.prontoeasy.data.model.activities_index

import it.lornero.prontoeasy.data.model.PublishEntity
import it.lornero.prontoeasy.data.model.connection.AppConnectionPublish
import it.lornero.prontoeasy.data.model.connection.FeedPublish
import it.lornero.prontoeasy.data.model.connection.PlatformPublish

/**
 * publishPlatforms is the only mutable list here, so entries can be added or removed in place, and
 * state comes from PublishEntity so shared code can update this row's UiState.
 */
data class ActivitySocialPublish(
    val activity: ActivityDto,
    var publishPlatforms : MutableList<PlatformPublish>,
    var photoPublishPlatforms : List<AppConnectionPublish>,
    var videoPublishPlatforms : List<AppConnectionPublish>,
    val feedPublishPlatforms: List<FeedPublish>,
    var mediaType: Int,
    var picked: Boolean,
    var selected: Boolean,
    var enableSelectAll: Boolean,
    var collapsible: Boolean,
    override var state: PublishEntity.UiState
) : PublishEntity
