/*
 * One class implements several unrelated callback interfaces, and the constructor's `type` matters
 * only in createFromBundle, where it picks which media object to rebuild from a Bundle; every
 * other override ignores it. The Bundle keys are base-36 strings of small integers, so key 0 is
 * "0" and key 5 is "5". The other overrides map stored work records to WorkInfo, score codec
 * names, read the installer package, parse JSON, build a search fragment and leave tabs unchanged.
 */
package app.bundle

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import ads.AdPlaybackState
import androidx.work.Data
import app.libraries.LibraryVersionComponents
import app.search.SearchFragment
import app.transition.TransitionInfo
import arch.Mapper
import check.Assertions
import codec.CodecInfo
import codec.CodecSelector
import collections.CollectionUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.FirebaseCommonRegistrar
import json.ReportJsonTransform
import media.Bundleable
import media.PercentRating
import media.Tracks
import navigation.NavigationEntry
import source.TrackGroup
import tasks.Continuation
import tasks.Task
import ui.FragmentCreator
import flow.FlowUtils
import video.VideoSize
import work.WorkInfo
import java.util.UUID

class BundleFactory(@JvmField val type: Int) : Mapper, Bundleable.Creator, CodecSelector.ScoreProvider, LibraryVersionComponents.VersionProvider, ReportJsonTransform.ObjectParser, Continuation, FragmentCreator, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Casts to CodecInfo, so any other argument throws ClassCastException; a name starting with
     * "OMX.google" scores 1, any other name scores 0.
     */
    override fun isSoftwareCodec(o: Any?): Int = if ((o as CodecInfo).name.startsWith("OMX.google")) 1 else 0

    override fun getVersion(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)

        // A null installer name gives an empty string; a non-null one goes through
        // FirebaseCommonRegistrar.safeValue first.
        val installerPackageName1 = installerPackageName?.let { FirebaseCommonRegistrar.safeValue(it) } ?: ""
        return installerPackageName1
    }

    override fun parseJson(obj: JsonReader): Any? = ReportJsonTransform.parseValue(obj)

    /**
     * Type 1 builds a PercentRating, 2 a Tracks.Group, 5 an AdGroup, and every other value,
     * including 3 and 4, a VideoSize.
     */
    override fun createFromBundle(obj: Bundle): Bundleable = when (type) {
        1 -> {
            // A missing key "0" reads as -1, which fails the check just as any value other than 1
            // does.
            Assertions.checkArgument(obj.getInt(Integer.toString(0, 36), -1) == 1)
            val float = obj.getFloat(Integer.toString(1, 36), -1.0f)
            // The -1 default marks an absent percentage, so the no-argument rating is built
            // instead.
            if (float == -1.0f) PercentRating() else PercentRating(float)
        }

        2 -> {
            // The nested track-group Bundle must be present, because the !! throws when it is
            // absent.
            val fromBundle = TrackGroup.CREATOR.fromBundle(obj.getBundle(Integer.toString(0, 36))!!) as TrackGroup
            // Missing arrays become zero-filled arrays of the group's length, so a group of 3
            // tracks gets IntArray(3) and BooleanArray(3).
            Tracks.Group(
                fromBundle, obj.getBoolean(Integer.toString(4, 36), false), obj.getIntArray(Integer.toString(1, 36))
                    ?: IntArray(fromBundle.length), obj.getBooleanArray(Integer.toString(3, 36)) ?: BooleanArray(fromBundle.length)
            )
        }

        // Missing arrays become empty, and absent long and boolean keys read as 0 and false.
        5 -> AdPlaybackState.AdGroup(
            obj.getLong(Integer.toString(0, 36)), obj.getInt(Integer.toString(1, 36), -1), obj.getIntArray(Integer.toString(3, 36)) ?: IntArray(0), obj.getParcelableArrayList<Uri>(Integer.toString(2, 36))?.toTypedArray() ?: arrayOf<Uri>(), obj.getLongArray(Integer.toString(4, 36)) ?: LongArray(0), obj.getLong(Integer.toString(5, 36)), obj.getBoolean(Integer.toString(6, 36))
        )

        else -> VideoSize(
            obj.getFloat(Integer.toString(3, 36), 1.0f), obj.getInt(Integer.toString(0, 36), 0), obj.getInt(Integer.toString(1, 36), 0), obj.getInt(Integer.toString(2, 36), 0)
        )
    }

    /**
     * Null maps to null; otherwise each record becomes one WorkInfo, in input order.
     */
    override fun toWorkInfoList(obj: Any?): Any? {
        if (obj == null) {
            return null
        } else {
            val list: List<WorkSpec.WorkInfoPojo> = obj as List<WorkSpec.WorkInfoPojo>
            val arrayList1 = ArrayList<WorkInfo>(CollectionUtils.collectionSizeOrDefault(list))
            for (workInfo in list) {
                // Only the first progress entry is used, and an empty progress list gives
                // Data.EMPTY.
                val orNull = workInfo.progress.getOrNull(0) ?: Data.EMPTY
                // A malformed id string makes UUID.fromString throw.
                val fromString = UUID.fromString(workInfo.id)
                val state = workInfo.state
                val tags = HashSet(workInfo.tags)
                val outputData = workInfo.output
                val runAttemptCount = workInfo.runAttemptCount
                val generation = workInfo.generation
                val constraints = workInfo.constraints
                val initialDelay = workInfo.initialDelay
                // An interval of 0 marks one-time work, which gets no periodicity info.
                val periodicInfo = if (workInfo.intervalDuration != 0L) WorkInfo.PeriodicityInfo(workInfo.intervalDuration, workInfo.flexDuration) else null
                val enqueued = WorkInfo.State.ENQUEUED
                val next = workInfo.state

                // Only enqueued work has a next run time.
                val targetItem = if (next == enqueued) {
                    // A run count above zero marks a retry, so a count of 2 passes true while a
                    // count of 0 passes false.
                    val retry = (next == enqueued && runAttemptCount > 0)

                    val backoffPolicy = workInfo.backoffPolicy
                    val backoffDelay = workInfo.backoffDelayDuration
                    val lastWorkExecution = workInfo.lastEnqueueTime
                    val pd = workInfo.periodCount
                    val isPeriodic = workInfo.intervalDuration != 0L
                    val flexIntervalMs = workInfo.flexDuration
                    WorkSpec.Companion.calculateNextRunTime(retry, runAttemptCount, backoffPolicy, backoffDelay, lastWorkExecution, pd, isPeriodic, initialDelay, flexIntervalMs, workInfo.intervalDuration, workInfo.nextScheduleTimeOverride)
                } else Long.MAX_VALUE

                val stopReason = workInfo.stopReason
                arrayList1.add(WorkInfo(fromString, state, tags, outputData, orNull, runAttemptCount, generation, constraints, initialDelay, periodicInfo, targetItem, stopReason))
            }
            return arrayList1
        }
    }

    /**
     * Ignores the task and always yields 403.
     */
    override fun getStatusCode(obj: Task): Any {
        return 403
    }

    override fun createEmpty(obj: Any?): Any {
        // The cast throws for a non-NavigationEntry, but the entry is otherwise unused.
        obj as NavigationEntry
        // The fragment gets an all-zero TransitionInfo as its arguments, whatever entry is passed.
        val transitionInfo = TransitionInfo(0, 0, 0, 0)
        val fragment = SearchFragment()
        FlowUtils.attachArguments(fragment, transitionInfo)
        return fragment
    }

    // Tabs are left as they are.
    override fun onConfigureTab(obj: TabLayout.Tab, obj2: Int) {
    }
}
