/*
 * Registers the list feature's Koin bindings, mapping each contract interface to its
 * implementation. Every binding is a single, so Koin builds each instance lazily on first lookup
 * and then hands back that same object to every later caller.
 */
package com.bytedance.ee.bear.list

import com.bytedance.ee.bear.contract.ContractService
import com.bytedance.ee.bear.contract.route.parcelable.ParcelableRouteService
import com.bytedance.ee.bear.data.DocumentRepository
import com.bytedance.ee.bear.data.DocumentRepositoryImpl
import com.bytedance.ee.bear.list.core.ListDataSource
import com.bytedance.ee.bear.list.core.ListDataSourceImpl
import com.bytedance.ee.bear.list.core.ListPresenter
import com.bytedance.ee.bear.list.core.ListPresenterImpl

import org.koin.dsl.module

val listModule = module {
    single<ListDataSource> {
        ListDataSourceImpl()
    }
    single<DocumentRepository> { DocumentRepositoryImpl() }

    single<ContractService> { ContractServiceImpl() }

    single<ParcelableRouteService> { ParcelableRouteServiceImpl() }

    single<ListPresenter> {
        ListPresenterImpl()
    }
}
