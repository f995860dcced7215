/*
 * Shows an employee's referral QR code, name and code in a dialog fragment. The three values come
 * only from the arguments bundle that newInstance fills, and onCreateView reads them back into the
 * inflated layout.
 */
package com.torlanix.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import coil3.load
import com.torlanix.databinding.EmployeeReferralCodePopupBinding

/**
 * The employee's referral card, opened by a long press on the member photo: the QR code that a
 * customer scans to name this employee as referee, with the employee's name and code.
 */
class EmployeeReferralCodePopup : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the DialogFragment adds the returned root to its dialog
        // itself.
        val binding = EmployeeReferralCodePopupBinding.inflate(inflater, container, false)
        // requireArguments throws when no bundle is set, so the popup has to be created through
        // newInstance; a missing key shows as empty text.
        val args = requireArguments()
        binding.qrCode.load(args.getString(ARG_SCAN_CODE_URL).orEmpty())
        binding.name.text = args.getString(ARG_EMPLOYEE_NAME).orEmpty()
        binding.employeeCode.text = args.getString(ARG_EMPLOYEE_CODE).orEmpty()
        binding.closeButton.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        private const val ARG_SCAN_CODE_URL = "com.torlanix.referee.scan.code.url"
        private const val ARG_EMPLOYEE_NAME = "com.torlanix.referee.employee.name"
        private const val ARG_EMPLOYEE_CODE = "com.torlanix.referee.employee.code"

        /**
         * JvmStatic lets Java callers write EmployeeReferralCodePopup.newInstance without going
         * through Companion.
         */
        @JvmStatic
        fun newInstance(scanCodeUrl: String, employeeName: String, employeeCode: String): EmployeeReferralCodePopup {
            return EmployeeReferralCodePopup().apply {
                // The values go in the arguments bundle rather than in fields, so they are
                // restored when the system recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_SCAN_CODE_URL, scanCodeUrl)
                    putString(ARG_EMPLOYEE_NAME, employeeName)
                    putString(ARG_EMPLOYEE_CODE, employeeCode)
                }
            }
        }
    }
}
