package com.torlanix.base.helper

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object ActivityHeapHelper {
    /**
     * With a limit of 8, trimming starts when the eighth Activity is pushed, so at most seven stay
     * tracked after each push.
     */
    private const val MAX_ACTIVITIES = 8
    /**
     * Activities stay here until remove is called, so callers must remove them when destroyed or
     * they stay referenced.
     */
    private val activities: MutableList<Activity> = mutableListOf()

    private fun push(activity: Activity) {
        activities.add(activity)
    }

    fun getActivityCount(): Int = activities.size

    /**
     * 將當前 Activity 壓入堆疊，並檢查是否需要關閉最舊的非 MainActivity Activity
     *
     * @param activity 被壓入堆疊的 Activity
     */
    fun pushAndTrim(activity: Activity) {
        push(activity)

        if (isOverLimit()) {
            // Only one Activity is finished per push; if every tracked Activity is MainActivity,
            // nothing is finished and the list keeps growing.
            finishOldestNonMain()
        }
    }

    /**
     * 判斷給定的 Activity 是否是 MainActivity
     *
     * @param activity 要判斷的 Activity
     * @return 如果是 MainActivity 返回 true，否則返回 false
     */
    private fun isMainActivity(activity: Activity): Boolean {
        return activity.componentName.className == "com.torlanix.MainActivity"
    }

    /**
     * 檢查當前 Activities 的數量是否超過最大限制
     *
     * @return 如果超過最大 Activities 數量返回 true，否則返回 false
     */
    private fun isOverLimit(): Boolean = activities.size > MAX_ACTIVITIES - 1

    /**
     * 從活動堆疊中移除給定的 Activity
     *
     * @param activity 要移除的 Activity
     */
    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * 關閉最舊的非 MainActivity Activity
     */
    private fun finishOldestNonMain() {
        val oldestNonMainActivity = activities.firstOrNull { !isMainActivity(it) }
        if (oldestNonMainActivity != null) {
            try {
                oldestNonMainActivity.finish()
                // The entry is removed only if finish did not throw; on failure it stays in the
                // list.
                activities.remove(oldestNonMainActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 關閉超過保留數量的Activity
     *
     * @param clsName 需要關閉的 Activity 類名
     * @param keepNumber 需要保留的 Activity 數量
     */
    fun finishExcessActivities(clsName: String, keepNumber: Int) {
        val filteredActivities = activities.filter { activity ->
            activity.componentName.className == clsName
        }

        // Clamping keeps the subList end from going negative, e.g. keepNumber 5 with 3 matches
        // gives subList(0, 0), which finishes nothing.
        val actualKeepNumber = if (keepNumber > filteredActivities.size) {
            filteredActivities.size
        } else {
            keepNumber
        }

        // The oldest matches come first in push order, so the newest keepNumber instances survive;
        // with 4 matches and keepNumber 1, the first three are finished.
        val activitiesToFinish = filteredActivities.subList(0, filteredActivities.size - actualKeepNumber)

        for (activity in activitiesToFinish) {
            try {
                activity.finish()
                activities.remove(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
