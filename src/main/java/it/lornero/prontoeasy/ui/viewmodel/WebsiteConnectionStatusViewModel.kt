/*
 * Holds one connection status shared by its observers. Callers report connected, disconnected or
 * connecting, and each report is posted to the LiveData.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import it.lornero.prontoeasy.data.model.connection.Connection

/**
 * ViewModel to manage shared current network status
 */
class WebsiteConnectionStatusViewModel : ViewModel() {


    private val _connectionStatus = MutableLiveData<Connection.ConnectionStatus>()

    val connectionStatus: LiveData<Connection.ConnectionStatus>
        get() = _connectionStatus


    fun isConnected(status: Boolean) {

        // Every call posts something: true maps to CONNECTED and false to DISCONNECTED.
        if (status)
            _connectionStatus.postValue(Connection.ConnectionStatus.CONNECTED)
        else if (!status)
            _connectionStatus.postValue(Connection.ConnectionStatus.DISCONNECTED)
    }

    fun setConnecting() {
        _connectionStatus.postValue(Connection.ConnectionStatus.CONNECTING)
    }

}
