package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.dragger.ComponentProvider

/**
 * The cart's other delivery options (temperature layers); takes the cart's data manager from the
 * cart's component. Opened by the checkout's shipping row ("other options", the module link
 * `shoppingcart_delivery_other_potion` with the shipping type's position): the delivery types of
 * that shipping type, grouped by temperature (a head row each, a space between groups), one chosen
 * a temperature. A tap chooses the option in its temperature and hands the choices to the data
 * manager (that shipping type becomes the chosen one); the checkout recalculates them when it shows again.
 */
class ShoppingCartDeliveryOtherOptionFragment : RetrofitActionBarFragment() {

    @JvmField var mIShoppingCartDataManager: IShoppingCartDataManager? = null

    private val position: Int get() = ShoppingCartDeliveryOtherOptionArgumentProvider(arguments).position

    override fun onAttach(context: Context) {
        ComponentProvider.getShoppingCartComponent().injectDeliveryOtherOptionFragment(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shoppingcart_delivery_other_option_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.shoppingcart_shipping_other_option)
        val options = buildOptions()
        val adapter = ShoppingCartDeliveryOtherOptionAdapter(options)
        adapter.setOnOtherOptionClickListener { chosen ->
            options.filter { it.deliveryType != null && it.temperatureType == chosen.temperatureType }
                .forEach { it.isSelected = it === chosen }
            adapter.notifyDataSetChanged()
            saveChoices(options)
        }
        view.findViewById<RecyclerView>(R.id.shoppingcart_delivery_other_option_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    /**
     * The shipping type's delivery types by temperature (normal, refrigerator, freezer, as the
     * shipping row orders them), each group under its head row; a row's position says where it
     * stands in its group (0 first, 1 between, 2 last, 3 alone: the last and a lone row draw no line).
     */
    private fun buildOptions(): ArrayList<DeliveryOtherOptionWrapper> {
        val shippingType = mIShoppingCartDataManager?.shoppingCart?.shoppingCartData?.checkoutType
            ?.displayShippingTypeList?.getOrNull(position)
        val deliveryTypes = shippingType?.deliveryTypeList.orEmpty().filterNotNull()
        val options = ArrayList<DeliveryOtherOptionWrapper>()
        listOf(TemperatureTypeDef.Normal, TemperatureTypeDef.Refrigerator, TemperatureTypeDef.Freezer).forEach { temperature ->
            val group = deliveryTypes.filter { it.temperatureTypeDef == temperature.name }
            if (group.isEmpty()) return@forEach
            if (options.isNotEmpty()) options += DeliveryOtherOptionWrapper("SPACE")
            options += DeliveryOtherOptionWrapper(temperature.name.uppercase() + "_HEAD")
            group.forEachIndexed { index, deliveryType ->
                options += DeliveryOtherOptionWrapper(deliveryType).apply {
                    setPosition(
                        when {
                            group.size == 1 -> 3
                            index == group.lastIndex -> 2
                            index == 0 -> 0
                            else -> 1
                        }
                    )
                }
            }
        }
        return options
    }

    /** The options' choices, by delivery type id, to the data manager, for the checkout to recalculate. */
    private fun saveChoices(options: List<DeliveryOtherOptionWrapper>) {
        val manager = mIShoppingCartDataManager ?: return
        val choices = HashMap<String, Boolean>()
        options.filter { it.deliveryType != null }.forEach { choices[it.deliveryType.id.toString()] = it.isSelected }
        manager.updateSelectedStates(position, choices)
        manager.setRefreshStatus(IShoppingCartDataManager.ShoppingCartRefreshStatus.Calculate)
    }
}
