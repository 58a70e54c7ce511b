/*
 * Builds a ModuleBase panel with three buttons (send, sell and orders) and wires each one to the
 * order list and handlers given at construction. build() creates the module, sets the button
 * labels and applies the caller's ButtonsState entries before it attaches the click listeners. The
 * left button opens an order picker over transfer-eligible orders and launches the transfer intent
 * through the activity result launcher. The middle and right buttons both get listeners from
 * OrdersButtonHandler: the middle one over resale-eligible orders and the right one over all
 * orders. Each build() call returns a new ModuleBase, but every module shares one lazily created
 * OrdersButtonHandler.
 */
package com.dranotix.tickets

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.OrderData
import com.dranotix.tickets.event_tickets.OrdersButtonHandler
import com.dranotix.tickets.event_tickets.TransferSellOrderHandler
import com.dranotix.tickets.event_tickets.filterByResaleEligible
import com.dranotix.tickets.event_tickets.filterByTransferEligible
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CommonUtils

/**
 * A builder class used for creating a transfer sell order module.
 * Allows disabling of certain tab - ex. remove the sell button or transfer button
 *
 *
 * A use case for this would be to build a module with sell / order buttons only.
 */
public class TransferSellOrderButtonsModule(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val globalEventId: String,
    private val uniqueId: String,
    private val orderDataList: List<OrderData>,
    private val transferSellOrderHandler: TransferSellOrderHandler,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    private val isGlobal: Boolean,
    private val configManager: ConfigManager,
    // using varargs to allow no buttons state to be set.
    vararg private val buttonsState: ButtonsState
) {
    /**
     * Created on first access, which happens inside build() when the middle listener is requested,
     * and then shared by all three buttons of every module built by this instance.
     */
    private val ordersButtonHandler: OrdersButtonHandler by lazy { OrdersButtonHandler(context, fragmentManager, configManager, intentActivityResultLauncher) }

    /**
     * The tabs' states for visibility
     * @property buttonType button tab, either [ButtonType.TRANSFER], [ButtonType.SELL] or [ButtonType.ORDER]
     * @property visibilityType state assigned to the tab [VisibilityType.VISIBLE, VisibilityType.HIDDEN, VisibilityType.DISABLED]
     */
    public data class ButtonsState(val buttonType: ButtonType, val visibilityType: VisibilityType) {
        /**
         * Each value maps to one fixed view: TRANSFER to tickets_module_btn1 (left), SELL to
         * tickets_module_btn2 (middle) and ORDER to tickets_module_btn3 (right).
         */
        public enum class ButtonType{
            TRANSFER, SELL, ORDER
        }

        /**
         * HIDDEN uses View.GONE, so the button takes no layout space, while DISABLED leaves the
         * visibility as it is and passes the view to CommonUtils.setDisabled.
         */
        public enum class VisibilityType{
            VISIBLE, HIDDEN, DISABLED
        }
    }
    /**
     * Assign the visibility state to each tab.
     */
    private fun ModuleBase.setButtonsVisibilityState() {
        // Entries are applied in order, so if one button has several entries the last one wins,
        // and a button with no entry keeps its layout default; for example, states (SELL, HIDDEN)
        // and (ORDER, DISABLED) make btn2 GONE, disable btn3 and leave btn1 untouched.
        buttonsState.forEach {
            val button = when(it.buttonType) {
                ButtonsState.ButtonType.TRANSFER -> findViewById<View>(R.id.tickets_module_btn1)
                ButtonsState.ButtonType.SELL -> findViewById<View>(R.id.tickets_module_btn2)
                ButtonsState.ButtonType.ORDER -> findViewById<View>(R.id.tickets_module_btn3)
            }

            when(it.visibilityType) {
                ButtonsState.VisibilityType.HIDDEN -> {
                    button.visibility = View.GONE

                }
                ButtonsState.VisibilityType.DISABLED -> {
                    CommonUtils.setDisabled(button!!)
                }
                ButtonsState.VisibilityType.VISIBLE -> {
                    button.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun ModuleBase.setModuleLeftListener(
        startEditActivity : (encodedOrderId:String) -> Unit
    ) {
        // Only the left button gets a dialog-based listener here; build() supplies the callback,
        // so this method does not need the transfer handler itself.
        setLeftClickListener(listener@{
            // The filter runs at click time over the list given at construction, so each click
            // offers the transfer-eligible orders in that list.
            val transferableOrders = orderDataList.filterByTransferEligible()

            ordersButtonHandler.showOrdersDialog(
                transferableOrders
            ) { encodedOrderId, _ ->
                this@TransferSellOrderButtonsModule.context.isDeviceConnected {
                    startEditActivity.invoke(encodedOrderId)
                }
            }
        })
    }

    public fun build(): ModuleBase {
        val moduleBase = ModuleBase(context)
        moduleBase.setLeftButtonText(moduleBase.context.getString(R.string.tickets_send_tickets))
        moduleBase.setMiddleButtonText(moduleBase.context.getString(R.string.tickets_sell_tickets))
        moduleBase.setRightButtonText(moduleBase.context.getString(R.string.tickets_orders))
        moduleBase.setButtonsVisibilityState()
        // The lambda builds the transfer intent for the chosen order and launches it through the
        // result launcher, so the registering caller receives the activity result.
        moduleBase.setModuleLeftListener { encodedOrderId: String ->
            {
                val intent = transferSellOrderHandler.transfer(
                    moduleBase.context,
                    globalEventId,
                    uniqueId,
                    encodedOrderId,
                    configManager,
                )
                intentActivityResultLauncher.launch(intent)
            }.invoke()
        }
        // Computed once per build, so the middle button offers only the resale-eligible orders
        // present at this point.
        val sellableOrderList = orderDataList.filterByResaleEligible()

        val middleListener = ordersButtonHandler.getOrdersClickListener(
            transferSellOrderHandler,
            sellableOrderList,
            globalEventId,
            isGlobal
        )
        moduleBase.setMiddleClickListener { middleListener(it as View) }
        // Unlike the middle button, the right button receives the unfiltered order list.
        val rightListener = ordersButtonHandler.getOrdersClickListener(
            transferSellOrderHandler,
            orderDataList,
            globalEventId,
            isGlobal
        )
        moduleBase.setRightClickListener { rightListener(it as View) }
        return moduleBase
    }

}
