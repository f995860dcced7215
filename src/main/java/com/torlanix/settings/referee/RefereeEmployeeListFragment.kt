package com.torlanix.settings.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.torlanix.IdManager
import com.torlanix.R
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.referee.RefereeEmployeeListInfo
import com.torlanix.retrofit.unwrapBody
import com.torlanix.settings.NySetting
import com.torlanix.utils.DialogUtils
import kotlinx.coroutines.launch

/**
 * The employees of one store that the member can name as referee (ActivityNavUtils
 * .refereeEmployeeListNavigator: the store's id and name and the referee source type), in
 * EmployeeListAdapter's rows. A tap sends the store and the employee as the member's referee
 * (InsertAppReferee). The bottom bar hides while it shows.
 */
class RefereeEmployeeListFragment : ActionBarFragment() {

    val locationId: Int
        get() = arguments?.getInt("com.torlanix.location.id") ?: 0

    val locationName: String
        get() = arguments?.getString("com.torlanix.location.name").orEmpty()

    val sourceType: String
        get() = arguments?.getString("com.torlanix.referee.source.type").orEmpty()

    /** The store's employees as listed. */
    val employees = ArrayList<RefereeEmployeeListInfo>()

    private lateinit var adapter: EmployeeListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = EmployeeListAdapter(inflater.context, employees)
        return ListView(inflater.context).apply {
            adapter = this@RefereeEmployeeListFragment.adapter
            setOnItemClickListener { _, _, position, id -> sendReferee(locationId, id.toInt(), sourceType) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(locationName)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                employees.clear()
                employees.addAll(WebApiClient.getRefereeEmployeeList(NyConfigV2.getShopId(), locationId).Data.orEmpty())
                adapter.notifyDataSetChanged()
            } catch (error: Throwable) {
                ApiErrorHandler.handleError(error)
            }
        }
    }
}

/**
 * Sends the picked store and employee (none for the store alone) as the member's referee
 * (InsertAppReferee, with the referee source type as its type); the referee that the answer names is
 * kept in the settings (NySetting) and shown, and its OK closes the page.
 */
internal fun Fragment.sendReferee(locationId: Int, employeeId: Int?, sourceType: String) {
    val context = requireContext()
    viewLifecycleOwner.lifecycleScope.launch {
        try {
            val setting = NySetting(context)
            val data = WebApiClient.insertAppReferee2(
                IdManager().guid, NyConfigV2.getShopId(), locationId, employeeId, setting.isRefereeLogin, sourceType,
            ).unwrapBody().data ?: return@launch
            setting.saveRefereeStore(data.locationName)
            setting.saveRefereeName(data.name)
            DialogUtils.showDialog(
                context,
                NyConfigV2.getRefereeTitle().ifBlank { context.getString(R.string.referee) },
                context.getString(R.string.setting_referee_msg2, data.locationName, data.name),
                null,
                { _, _ -> activity?.finish() },
                null,
                null,
                null,
            )
        } catch (error: Throwable) {
            ApiErrorHandler.handleError(error)
        }
    }
}
