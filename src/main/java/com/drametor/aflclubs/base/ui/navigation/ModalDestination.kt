/*
 * Parcelable marker whose type parameters are bounded by ModalData and ModalResult.
 */
package com.drametor.aflclubs.base.ui.navigation

import android.os.Parcelable

interface ModalDestination<T : ModalData, R : ModalResult> : Parcelable
