/*
 * Open, empty AppCompatActivity subclass that other activities can extend.
 */
package it.lornero.prontoeasy.utils

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
