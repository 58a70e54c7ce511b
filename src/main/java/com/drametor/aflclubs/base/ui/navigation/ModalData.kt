/*
 * Empty marker; implementers must be Parcelable to travel in Bundles.
 */
package com.drametor.aflclubs.base.ui.navigation

import android.os.Parcelable

interface ModalData : Parcelable
