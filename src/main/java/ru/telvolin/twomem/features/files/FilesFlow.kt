/*
 * Flow screen for files whose createFragment builds a new FilesFlowFragment on every call.
 */
package ru.telvolin.twomem.features.files

import androidx.fragment.app.Fragment

import com.google.android.gms.common.annotation.KeepName

import flows.BaseFlow

import navigation.FlowScreen

@KeepName
internal class FilesFlow : BaseFlow(), FlowScreen {
    override fun createFragment(): Fragment = FilesFlowFragment()
}
