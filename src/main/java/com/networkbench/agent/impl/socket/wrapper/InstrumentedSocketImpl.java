/*
 * Wraps another SocketImpl so socket use can be measured. Each operation is forwarded to the
 * delegate, mostly by reflection on SocketImpl methods, while connect timings, connect errors and
 * the byte streams feed the agent's monitoring code. A static initializer looks up the reflected
 * methods and four SocketImpl fields once; on any failure reflectionReady stays false and the
 * cause is kept for getInitError. Around each reflected call this object's address, fd, localport
 * and port are copied into the delegate and back, so both agree on socket state. A
 * SocketDataTracker shared with the monitored streams collects per-socket data and can carry a
 * transaction state.
 */
package com.networkbench.agent.impl.socket.wrapper;

import app.text2.StringHelper;
import com.networkbench.agent.impl.data.SocketData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.socket.MonitoredOutputStream;
import com.networkbench.agent.impl.socket.MonitoredInputStream;
import com.networkbench.agent.impl.socket.SocketDataTracker;
import com.networkbench.agent.impl.socket.TransactionStateAware;
import com.networkbench.agent.impl.socket.exception.SocketInstrumentationException;
import com.networkbench.agent.impl.util.ElapsedTimeUtil;
import com.networkbench.agent.impl.util.AddressUtil;
import com.networkbench.agent.impl.util.ReflectionUtil;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketImpl;

public class InstrumentedSocketImpl extends SocketImpl implements TransactionStateAware
 {

    /**
     * Slot indices into methods; each slot must hold the method whose parameter list matches the
     * argument array passed for that operation, e.g. OP_BIND takes an InetAddress and an int.
     */
    private static final int OP_ACCEPT = 0;
    private static final int OP_AVAILABLE = OP_ACCEPT + 1;
    private static final int OP_BIND = OP_AVAILABLE + 1;
    private static final int OP_CLOSE = OP_BIND + 1;
    private static final int OP_CONNECT_INET = OP_CLOSE + 1;
    private static final int OP_CONNECT_SOCKADDR = OP_CONNECT_INET + 1;
    private static final int OP_CONNECT_STRING = OP_CONNECT_SOCKADDR + 1;
    private static final int OP_CREATE = OP_CONNECT_STRING + 1;
    private static final int OP_GET_FD = OP_CREATE + 1;
    private static final int OP_GET_INET = OP_GET_FD + 1;
    private static final int OP_GET_INPUT = OP_GET_INET + 1;
    private static final int OP_GET_LOCAL_PORT = OP_GET_INPUT + 1;
    private static final int OP_GET_OUTPUT = OP_GET_LOCAL_PORT + 1;
    private static final int OP_GET_PORT = OP_GET_OUTPUT + 1;
    private static final int OP_LISTEN = OP_GET_PORT + 1;
    private static final int OP_SEND_URGENT = OP_LISTEN + 1;
    private static final int OP_SET_PERFORMANCE = OP_SEND_URGENT + 1;
    private static final int OP_SHUTDOWN_INPUT = OP_SET_PERFORMANCE + 1;
    private static final int OP_SHUTDOWN_OUTPUT = OP_SHUTDOWN_INPUT + 1;
    private static final int OP_SUPPORTS_URGENT = OP_SHUTDOWN_OUTPUT + 1;

    /**
     * One past the last index: 20 slots, 0 (OP_ACCEPT) through 19 (OP_SUPPORTS_URGENT).
     */
    private static final int OP_COUNT = OP_SUPPORTS_URGENT + 1;

    /**
     * Filled once by the static initializer and shared by all instances; a null slot marks where
     * the lookup stopped.
     */
    private static final Method[] methods = new Method[OP_COUNT];

    
    private static final AgentLogger log = LoggerFactory.getLogger();
    /**
     * True only when every field and method lookup succeeded; exposed through isReflectionReady.
     */
    private static boolean reflectionReady;
    /**
     * Cause of a failed static setup, read through getInitError; stays null after success.
     */
    private static Throwable initError;
    /**
     * Set to the textual IP in connect(SocketAddress, int) when the endpoint is an
     * InetSocketAddress.
     */
    private String remoteHost = "";
    /**
     * Handed to every monitored stream this wrapper creates, so connect data and stream data land
     * in one tracker.
     */
    private SocketDataTracker dataTracker = new SocketDataTracker();
    /**
     * Duration in milliseconds of the last connect call, cast to int.
     */
    private int connectCost;
    private boolean flagged;
    /**
     * The real implementation that all work is forwarded to; assigned only in the constructor.
     */
    private SocketImpl delegate;
    /**
     * Reflected SocketImpl fields that push and pull pair with this object's address, fd,
     * localport and port.
     */
    private static Field addressField;
    private static Field fdField;
    private static Field localPortField;
    private static Field portField;

    public InstrumentedSocketImpl(SocketImpl impl) {
        // A null delegate is rejected at once, since every later call dereferences it.
        if (impl == null) {
            throw new NullPointerException(StringHelper.combine("", ""));
        }

        delegate = impl;
        // Pulling at once starts the wrapper with the delegate's current address, descriptor and
        // ports; this needs the static field lookups to have succeeded.
        pullFieldsFromDelegate();

    }

    static { 
        // Fields are looked up first, then methods in index order; the catch blocks rely on that
        // order to tell which lookup failed.
        try {
            addressField = SocketImpl.class.getDeclaredField(StringHelper.combine("",
                    ""));
            fdField = SocketImpl.class.getDeclaredField(StringHelper.combine("",
                    ""));
            localPortField = SocketImpl.class.getDeclaredField(StringHelper.combine("",
                    ""));
            portField = SocketImpl.class.getDeclaredField(StringHelper.combine("",
                    ""));
            ReflectionUtil.setAccessible(addressField, new AccessibleObject[]{fdField,
                    localPortField, portField});

            // Reflection is needed because a subclass in another package may not call SocketImpl's
            // protected methods on a different instance directly.
            methods[OP_ACCEPT] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""), SocketImpl.class);
            methods[OP_AVAILABLE] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""));
            methods[OP_BIND] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""), InetAddress.class, int.class);
            methods[OP_CLOSE] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""));
            methods[OP_CONNECT_INET] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""), InetAddress.class, int.class);
            methods[OP_CONNECT_SOCKADDR] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""), SocketAddress.class, int.class);
            methods[OP_CONNECT_STRING] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""), String.class, int.class);
            methods[OP_CREATE] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""), boolean.class);
            methods[OP_GET_FD] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""));
            methods[OP_GET_INET] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""));
            methods[OP_GET_INPUT] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""));
            methods[OP_GET_LOCAL_PORT] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""));
            methods[OP_GET_OUTPUT] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""));
            methods[OP_GET_PORT] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""));
            methods[OP_LISTEN] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""), int.class);
            methods[OP_SEND_URGENT] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""), int.class);
            methods[OP_SET_PERFORMANCE] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""), int.class, int.class, int.class);
            methods[OP_SHUTDOWN_INPUT] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""));
            methods[OP_SHUTDOWN_OUTPUT] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""));
            methods[OP_SUPPORTS_URGENT] = SocketImpl.class.getDeclaredMethod(StringHelper.combine("",
                    ""));

            
            ReflectionUtil.setAllAccessible(methods);

            // Reached only when all four fields and all 20 methods were found.
            reflectionReady = true;
        } catch (SecurityException se) {
            // Every failure path clears the flag and stores the cause, and the final catch takes
            // any throwable, so class initialization itself does not fail.
            reflectionReady = false;
            setInitError(se);
        } catch (NoSuchMethodException nsme) {
            reflectionReady = false;

            // Slots fill in index order, so the first null slot is the lookup that threw: if the
            // OP_CREATE lookup fails, slots 0 to 6 are set and count becomes 7, which goes into
            // the message.
            int count = OP_COUNT;
            for (int i = OP_ACCEPT; i < OP_COUNT; i++) {
                if (methods[i] == null) {
                    count = i;
                    break;
                }
            }
            setInitError(new SocketInstrumentationException(StringHelper.combine("",
                    "") + count, nsme));
        } catch (NoSuchFieldException nsfe) {
            reflectionReady = false;
            // Fields are checked in lookup order, so the first null one names the field that was
            // missing.
            String f = StringHelper.combine("", "");
            if (addressField == null) {
                f = StringHelper.combine("", "");
            } else if (fdField == null) {
                f = StringHelper.combine("", "");
            } else if (localPortField == null) {
                f = StringHelper.combine("", "");
            } else if (portField == null) {
                f = StringHelper.combine("", "");
            }
            setInitError(new SocketInstrumentationException(StringHelper.combine("",
                    "") + f, nsfe));
        } catch (Throwable t) {
            reflectionReady = false;
            setInitError(t);
        }
    }

    public static Throwable getInitError() {
        return initError;
    }

    /**
     * For methods that declare IOException: the delegate's IOException and runtime exceptions pass
     * through unchanged, and any other throwable, Errors included, is wrapped in
     * SocketInstrumentationException.
     */
    private Object invokeChecked(int index, Object[] arguments) throws IOException {
        try {
            return invokeDelegate(index, arguments);
        } catch (IOException ioe) { 
            throw ioe;
        } catch (RuntimeException re) { 
            throw re;
        } catch (Throwable t) {
            throw new SocketInstrumentationException(t);
        }
    }

    /**
     * Write failures are ignored, so the call still goes ahead with the delegate keeping its
     * earlier values.
     */
    private void pushFieldsToDelegate() {
        try {
            addressField.set(delegate, address);
            fdField.set(delegate, fd);
            localPortField.setInt(delegate, localport);
            portField.setInt(delegate, port);
        } catch (IllegalArgumentException iae) {
            // ignored
        } catch (IllegalAccessException iae) {
            // ignored
        }
    }

    /**
     * Unlike push, a failed read throws SocketInstrumentationException, which must be unchecked
     * because this method declares none. Since invokeDelegate calls this in finally, such a
     * failure replaces whatever the call returned or threw.
     */
    private void pullFieldsFromDelegate() {
        try {
            address = (InetAddress) addressField.get(delegate);
            fd = (FileDescriptor) fdField.get(delegate);
            localport = localPortField.getInt(delegate);
            port = portField.getInt(delegate);
        } catch (IllegalArgumentException iae) {
            throw new SocketInstrumentationException(iae);
        } catch (IllegalAccessException iae) {
            throw new SocketInstrumentationException(iae);
        }
    }

    @Override
    public void setTransactionState(NBSTransactionState transactionState) {
        // Later measurements on this socket are linked to the given transaction through the shared
        // tracker.
        dataTracker.attachTransactionState(transactionState);
    }

    @Override
    public void accept(SocketImpl newSocket) throws IOException {
        invokeChecked(OP_ACCEPT, new Object[]{newSocket});
    }

    @Override
    public int available() throws IOException {
        // Reflection returns the primitive boxed as an Integer; a null is reported as an
        // instrumentation failure instead of being unboxed.
        Integer result = (Integer) invokeChecked(OP_AVAILABLE, new Object[0]);
        if (result == null) {
            throw new SocketInstrumentationException(StringHelper.combine("",
                    ""));
        }
        return result;
    }

    @Override
    public void bind(InetAddress host, int localPort) throws IOException {
        invokeChecked(OP_BIND, new Object[]{host, localPort});
    }

    @Override
    public void close() throws IOException {
        invokeChecked(OP_CLOSE, new Object[0]);
    }

    @Override
    public final void connect(String host, int port) throws IOException {

        // Each attempt gets its own SocketData, which the finally block sends to Harvest whether
        // the connect worked or failed.
        SocketData socketData = new SocketData();

        try {
            log.debug(StringHelper.combine("", "")
                    + host + StringHelper.combine("", "") + port);
            // E.g. start at 1000 ms and delegate returns at 1045 ms: connectCost and the recorded
            // connect time are 45.
            long s = System.currentTimeMillis();
            // Host and port are set before the call, so a failed attempt is still reported with
            // them.
            socketData.setHost(host);
            socketData.setPort(port);
            invokeChecked(OP_CONNECT_STRING, new Object[]{host, port});
            connectCost = (int) (System.currentTimeMillis() - s);
            socketData.setConnectTime(connectCost);
        } catch (IOException e) {
            // A failure is marked with error code -1 and the exception's message, then rethrown.
            socketData.setErrorCode(-1);
            socketData.setErrorMessage(e.getMessage());
            throw e;
        } finally {
            // Skipped when no host was recorded or when ElapsedTimeUtil treats the host as
            // ignored.
            if (socketData.getHost() != null
                    && !ElapsedTimeUtil.isIgnoredHost(socketData.getHost())) {
                Harvest.addSocketDatasInfo(socketData);
            }
        }
    }

    @Override
    public final void connect(InetAddress address, int port) throws IOException {

        SocketData socketData = new SocketData();
        try {
            long s = System.currentTimeMillis();
            // Here the host is the numeric IP built from the address bytes, and AddressUtil
            // supplies a URL form.
            socketData.setUrl(AddressUtil.inetAddressToUrl(address));
            String addressStr = AddressUtil.ipToString(address.getAddress());
            socketData.setHost(addressStr);
            socketData.setPort(port);
            invokeChecked(OP_CONNECT_INET, new Object[]{address, port});
            connectCost = (int) (System.currentTimeMillis() - s);
            socketData.setConnectTime(connectCost);
        } catch (IOException e) {
            socketData.setErrorCode(-1);
            socketData.setErrorMessage(e.getMessage());
            throw e;
        } finally {
            if (socketData.getHost() != null
                    && !ElapsedTimeUtil.isIgnoredHost(socketData.getHost())) {

                Harvest.addSocketDatasInfo(socketData);
            }
        }
    }

    @Override
    public final void connect(SocketAddress remoteAddr, int timeout) throws IOException {
        // Both stay empty for endpoints that are not InetSocketAddress and are passed on empty.
        String httpUrl = "";
        String hostStr = "";
        try {
            if (remoteAddr instanceof InetSocketAddress) {
                InetSocketAddress inetSockAddr = (InetSocketAddress) remoteAddr;
                httpUrl = AddressUtil.socketAddressToUrl(inetSockAddr);
                hostStr = AddressUtil.ipToString(inetSockAddr.getAddress());
                remoteHost = hostStr;
            }


            long s = System.currentTimeMillis();
            invokeChecked(OP_CONNECT_SOCKADDR, new Object[]{remoteAddr, timeout});
            connectCost = (int) (System.currentTimeMillis() - s);

            // Unlike the other connect overloads, results go to the shared tracker and
            // ElapsedTimeUtil, not to a SocketData for Harvest.
            dataTracker.recordConnectTime(connectCost);
            // port is this wrapper's field, refreshed from the delegate by the pull at the end of
            // invokeDelegate, so it holds the delegate's value after the connect.
            ElapsedTimeUtil.onConnected(hostStr, httpUrl, connectCost, port, false);
            dataTracker.recordUrl(httpUrl);

        } catch (IOException e) {
            // The failure goes to ElapsedTimeUtil with the host and URL worked out before the
            // call.
            ElapsedTimeUtil.onConnectFailed(hostStr, flagged, httpUrl, e);
        }
    }

    @Override
    public FileDescriptor getFileDescriptor() {
        // Methods with no throws clause use invokeUnchecked, so even an IOException from the
        // delegate surfaces as SocketInstrumentationException.
        return (FileDescriptor) invokeUnchecked(OP_GET_FD, new Object[0]);
    }

    @Override
    public InetAddress getInetAddress() {
        return (InetAddress) invokeUnchecked(OP_GET_INET, new Object[0]);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // A null stream from the delegate is returned without wrapping.
        InputStream in = (InputStream) invokeChecked(OP_GET_INPUT, new Object[0]);
        if (in == null) {
            return null;
        }

        try {
            log.debug(StringHelper.combine("", "")
                    + System.currentTimeMillis());
            // A stream that is already monitored is returned as is, so its data is not counted
            // twice.
            if (in instanceof MonitoredInputStream) {
                return in;
            } else {
                // The tracker's finished flag is reset to false before a new monitored stream
                // starts feeding it.
                dataTracker.setFinished(false);
                return new MonitoredInputStream(dataTracker, in);
            }
        } catch (Throwable e1) {
            log.debug(StringHelper.combine("", "")
                    + e1.getMessage());
            return in;
        }
    }

    @Override
    public int getLocalPort() {
        // Unboxes the Integer from reflection; a null result would throw NullPointerException
        // here.
        return (Integer) invokeUnchecked(OP_GET_LOCAL_PORT, new Object[0]);
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        OutputStream out = (OutputStream) invokeChecked(OP_GET_OUTPUT, new Object[0]);
        if (out == null) {
            return null;
        }

        try {
            log.debug(StringHelper.combine("", "")
                    + System.currentTimeMillis());
            if (out instanceof MonitoredOutputStream) {
                return out;
            } else {
                // Output uses the same tracker as input but, unlike getInputStream, leaves its
                // finished flag alone.
                return new MonitoredOutputStream(dataTracker, out);
            }
        } catch (Throwable e1) {
            log.debug(StringHelper.combine("", "")
                    + e1.getMessage());
            return out;
        }
    }

    @Override
    public int getPort() {
        return (Integer) invokeUnchecked(OP_GET_PORT, new Object[0]);
    }

    @Override
    public void listen(int backlog) throws IOException {
        invokeChecked(OP_LISTEN, new Object[]{backlog});
    }

    @Override
    public void sendUrgentData(int data) throws IOException {
        invokeChecked(OP_SEND_URGENT, new Object[]{data});
    }

    @Override
    public boolean supportsUrgentData() {
        return (Boolean) invokeUnchecked(OP_SUPPORTS_URGENT, new Object[0]);
    }

    public static boolean isReflectionReady() {
        return reflectionReady;
    }

    /**
     * For methods that declare no checked exceptions: runtime exceptions pass through, and every
     * other throwable, IOException and Errors included, is wrapped in
     * SocketInstrumentationException.
     */
    private <T> T invokeUnchecked(int index, Object[] arguments) {
        try {
            return invokeDelegate(index, arguments);
        } catch (RuntimeException re) {
            throw re;
        } catch (Throwable t) {
            throw new SocketInstrumentationException(t);
        }
    }

    @Override
    public void create(boolean stream) throws IOException {
        invokeChecked(OP_CREATE, new Object[]{stream});
    }

    private static void setInitError(Throwable t) {
        initError = t;
    }

    // Copies this socket's fields to the delegate, calls the reflected method on it
    // and copies the delegate's fields back, also when the call fails.
    private <T> T invokeDelegate(int index, Object[] arguments) throws Exception {
        // Pushing first makes the delegate act on the field values this wrapper currently holds.
        pushFieldsToDelegate();
        try {
            Object result = methods[index].invoke(delegate, arguments);
            
            // The cast to T is unchecked and erased, so a wrong result type only fails at the
            // caller's own cast.
            return (T) result;
        } catch (IllegalArgumentException iae) {
          
            throw new SocketInstrumentationException(iae);
        } catch (IllegalAccessException iae) {
       
            throw new SocketInstrumentationException(iae);
        } catch (InvocationTargetException ite) {
        
            // invoke wraps whatever the target threw; unwrapping hands callers the delegate's own
            // exception, e.g. a ConnectException from connect reaches connect's IOException
            // handler unchanged.
            Throwable t = ite.getTargetException();
            if (t == null) {
                throw new SocketInstrumentationException(ite);
            } else if (t instanceof Exception) {
                throw (Exception) t;
            } else if (t instanceof Error) {
                throw (Error) t;
            } else {
                throw new SocketInstrumentationException(t);
            }
        } catch (ClassCastException cce) {
      
            throw new SocketInstrumentationException(cce);
        } catch (Throwable t) {
            throw new SocketInstrumentationException(t);
        } finally {
            pullFieldsFromDelegate();
        }
    }

    @Override
    public void setOption(int optionId, Object value) throws SocketException {
        // setOption and getOption are public through SocketOptions, so they are called directly,
        // without reflection or field copying.
        delegate.setOption(optionId, value);
    }

    @Override
    public Object getOption(int optionId) throws SocketException {
        return delegate.getOption(optionId);
    }

    @Override
    public void setPerformancePreferences(int connectionTime, int latency, int bandwidth) {
        invokeUnchecked(OP_SET_PERFORMANCE, new Object[]{connectionTime, latency, bandwidth});
    }

    @Override
    public void shutdownInput() throws IOException {
        invokeChecked(OP_SHUTDOWN_INPUT, new Object[0]);
    }

    @Override
    public void shutdownOutput() throws IOException {
        invokeChecked(OP_SHUTDOWN_OUTPUT, new Object[0]);
    }

    /**
     * Calls made directly on the returned object bypass field copying and monitoring.
     */
    public SocketImpl getDelegate() {
        return delegate;
    }

    @Override
    public String toString() {
        // Returns the delegate's text, so the wrapper prints like the socket it wraps.
        return delegate.toString();
    }
}
